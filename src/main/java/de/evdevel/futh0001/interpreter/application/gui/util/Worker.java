package de.evdevel.futh0001.interpreter.application.gui.util;

import de.evdevel.futh0001.interpreter.application.gui.util.jobs.Job;

/**
 * Runs jobs taken from the queue until stop() is called.
 */
public class Worker<JOBS extends Job> implements Runnable {

  private IWorkerQueue<JOBS> queue;
  /**
   * Read and written on different threads without synchronisation.
   */
  private boolean running;

  public Worker(IWorkerQueue<JOBS> q) {
    running = true;
    this.queue = q;
  }

  public void stop() {
    running = false;
    // The null job only unblocks nextJob so the loop can see running is false.
    queue.put(null); // wakes the worker if it is blocked in nextJob()
  }

  @Override
  public void run() {
    Job job = null;
    while (running) {
      job = queue.nextJob();
      // null is put by stop()
      if (job != null)
        job.execute();
    }
  }
}
