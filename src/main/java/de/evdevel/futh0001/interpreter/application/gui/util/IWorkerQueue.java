/*
 * Job queue contract: put adds a job, nextJob returns the next, quit ends the queue.
 */
package de.evdevel.futh0001.interpreter.application.gui.util;

import de.evdevel.futh0001.interpreter.application.gui.util.jobs.Job;

public interface IWorkerQueue< JOBS extends Job> {

    public void put( JOBS job );

    public void quit();

    public JOBS nextJob();
}
