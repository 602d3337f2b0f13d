package de.evdevel.futh0001.interpreter.application.logic.machine;

/**
 * The stack is where the machine or processor stores temporary values. 
 * 
 * New elements pushed on the stack are appended. An error can be returned, if elements are popped while the stack is empty. 
 */
public class Stack {
  private int error;
  /**
   * Despite the name, signals too few elements for the operation, i.e. underflow.
   */
  public static final int STACKOVERFLOW = 1; // Error type for too few elements
  // on the stack
  public static final int DIVISIONBYZERO = 2; // Error type for division by zero

  /**
   * Returns the last error of the stack
   * 
   * @return error which occurred last
   */
  public int getError() {
    return error;
  }

  private int[] stack;
  private int stackP;
  private int maxStackIndex;

  /**
   * Enlarge stack by 100%
   */
  private void enlarge() {
    // Doubles capacity: from maxStackIndex 99 (100 slots) to 200 slots, new maxStackIndex 199.
    int[] newStack = new int[maxStackIndex + maxStackIndex + 2];
    for (int i = 0; i <= maxStackIndex; i++) {
      newStack[i] = stack[i];
    }
    maxStackIndex += maxStackIndex + 1;
    stack = newStack;
  }

  /**
   * Constructor
   */
  public Stack() {
    stack = new int[100];
    stackP = -1;
    maxStackIndex = 99;
  }

  /**
   * Add element
   * 
   * @param x element to be added
   */
  public void push(int x) {
    stackP++;
    if (stackP > maxStackIndex) {
      enlarge();
    }
    stack[stackP] = x;
  }

  /**
   * Remove and return an element
   * 
   * @return Removed element if stack is not empty, otherwise null
   */
  public Integer pop() {
    // Empty stack gives null instead of throwing; callers treat null as a stack error.
    if (stackP < 0) {
      error = STACKOVERFLOW; // Stack is empty
      return null;
    }
    stackP--;
    return stack[stackP + 1];
  }

  /**
   * OperationCode: ADD
   */
  public boolean add() {
    // Binary operations need at least two entries, i.e. stackP of 1 or more.
    if (stackP < 1) {
      error = STACKOVERFLOW; // Stack contains less then two elements
      return true;
    }
    // The second-to-top is the left operand, top the right, so pushing 7 then 2 gives 5 for sub;
    // int overflow wraps.
    stack[stackP - 1] = stack[stackP - 1] + stack[stackP];
    stackP--;
    return false;
  }

  /**
   * OperationCode: SUB
   */
  public boolean sub() {
    if (stackP < 1) {
      error = STACKOVERFLOW; // Stack contains less then two elements
      return true;
    }
    stack[stackP - 1] = stack[stackP - 1] - stack[stackP];
    stackP--;
    return false;
  }

  /**
   * OperationCode: MUL
   */
  public boolean mul() {
    if (stackP < 1) {
      error = STACKOVERFLOW; // Stack contains less then two elements
      return true;
    }
    stack[stackP - 1] = stack[stackP - 1] * stack[stackP];
    stackP--;
    return false;
  }

  /**
   * OperationCode: DIV
   */
  public boolean div() {
    if (stackP < 1) {
      error = STACKOVERFLOW; // Stack contains less then two elements
      return true;
    }
    // Checked before popping, so a division by zero leaves both operands on the stack.
    if (stack[stackP] == 0) {
      error = DIVISIONBYZERO; // Division by zero
      return true;
    }
    // Integer division truncates toward zero, e.g. -7 / 2 gives -3.
    stack[stackP - 1] = stack[stackP - 1] / stack[stackP];
    stackP--;
    return false;
  }

  /**
   * OperationCode: LES
   */
  public boolean les() {
    if (stackP < 1) {
      error = STACKOVERFLOW; // Stack contains less then two elements
      return true;
    }
    // Comparisons yield 1 for true and 0 for false, which jin treats as false.
    if (stack[stackP - 1] < stack[stackP]) {
      stack[stackP - 1] = 1;
    } else {
      stack[stackP - 1] = 0;
    }
    stackP--;
    return false;
  }

  /**
   * OperationCode: EQU
   */
  public boolean equ() {
    if (stackP < 1) {
      error = STACKOVERFLOW; // Stack contains less then two elements
      return true;
    }
    if (stack[stackP - 1] == stack[stackP]) {
      stack[stackP - 1] = 1;
    } else {
      stack[stackP - 1] = 0;
    }
    stackP--;
    return false;
  }

  /**
   * OperationCode: AND
   */
  public boolean and() {
    if (stackP < 1) {
      error = STACKOVERFLOW; // Stack contains less then two elements
      return true;
    }
    if (stack[stackP - 1] != 0 && stack[stackP] != 0) {
      stack[stackP - 1] = 1;
    } else {
      stack[stackP - 1] = 0;
    }
    stackP--;
    return false;
  }

  /**
   * OperationCode: NOT
   */
  public boolean not() {
    if (stackP < 0) {
      error = STACKOVERFLOW; // Stack does not contain any element
      return true;
    }
    // Any nonzero value counts as true and becomes 0.
    if (stack[stackP] == 0) {
      stack[stackP] = 1;
    } else {
      stack[stackP] = 0;
    }
    return false;
  }

  /**
   * Returns a represenation of the stack
   * 
   * @return the stack as an array of integer, null if the stack is empty
   */
  public int[] getStack() {
    int[] res = null;
    // Returns a copy of only the used part, bottom element first; null when empty.
    if (stackP + 1 > 0) {
      res = new int[stackP + 1];
      for (int i = 0; i <= stackP; i++) {
        res[i] = stack[i];
      }
    } else {
      return res;
    }
    return res;
  }
}
