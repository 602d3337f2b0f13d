/*
 * FIFO job queue served by one background Worker thread, which the constructor starts. put appends
 * under the list lock and then releases a semaphore permit. nextJob blocks for a permit and then
 * removes the head entry, so each permit matches one stored entry. quit stops the worker, which
 * wakes itself by putting a null entry.
 */
package de.evdevel.futh0001.interpreter.application.gui.util;

import de.evdevel.futh0001.interpreter.application.gui.util.jobs.Job;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;

public class WorkerQueue<JOBS extends Job> implements IWorkerQueue<JOBS> {

  private Semaphore read;
  private ArrayList<JOBS> jobList;
  private Worker<JOBS> worker;

  public WorkerQueue() {
    read = new Semaphore(0);
    jobList = new ArrayList<JOBS>();
    worker = new Worker<JOBS>(this);
    new Thread(worker).start();
  }

  @Override
  public void put(JOBS j) {
    synchronized (jobList) {
      jobList.add(j);
    }
    read.release();
  }

  @Override
  public JOBS nextJob() {
    // The wait ignores interrupts, so the call returns only after a put has released a permit.
    read.acquireUninterruptibly();
    JOBS j;
    synchronized (jobList) {
      j = jobList.remove(0);
    }
    return j;
  }

  @Override
  public void quit() {
    worker.stop();
  }
}
