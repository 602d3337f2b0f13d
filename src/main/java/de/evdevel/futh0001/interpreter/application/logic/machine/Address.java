package de.evdevel.futh0001.interpreter.application.logic.machine;

/**
 * Wrapper for an integer, used to reference (pass) addresses and is able to be unset / set.
 */
public class Address {

  /**
   * Negative means unset; the no-arg constructor uses -1, and any negative value passed in also
   * counts as unset.
   */
  private int address;

  public Address(int address) {
    this.address = address;
  }

  public Address() {
    this.address = -1;
  }

  /**
   * Question whether an address is set
   * 
   * @return true if address is set
   */
  public boolean isSet() {
    if (address >= 0) {
      return true;
    }
    return false;
  }

  /**
   * Returns the address. If no address is set, the 0 address is returned.
   * 
   * @return address or 0
   */
  public int getAddress() {
    if (isSet()) {
      return address;
    } else {
      return 0;
    }
  }

  /**
   * Sets address. If the address is already set, the methode does nothing.
   * 
   * @param address
   */
  public void setAddress(int address) {
    // Write-once: after a non-negative address is stored, later calls are ignored, so a forward
    // reference can only be resolved once.
    if (isSet()) {
      return;
    } else {
      this.address = address;
    }
  }
}
