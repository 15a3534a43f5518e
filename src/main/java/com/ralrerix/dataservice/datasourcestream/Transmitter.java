/*
 * Runs sending tasks on a fixed pool of worker threads fed by a bounded queue, and tracks progress
 * per composite id so a caller can wait until all of that id's tasks have finished. putTask counts
 * each task into that id's Status before queueing it, and the task later reports through a finish
 * method that decrements the count. finishAggrInfo and finishTable mark a phase as complete and
 * block on a semaphore until the count reaches zero or a failure is reported. One worker also
 * evicts Status entries idle for more than an hour. All shared status is guarded by the
 * Transmitter's monitor.
 */
package com.ralrerix.dataservice.datasourcestream;

import com.ralrerix.dataservice.datasourcestream.exception.IntermediateStatusNotFoundException;
import com.ralrerix.dataservice.datasourcestream.task.InternalShutdownTask;
import com.ralrerix.dataservice.datasourcestream.task.SendAggrInfoTask;
import com.ralrerix.dataservice.datasourcestream.task.SendSubTableTask;
import com.ralrerix.dataservice.datasourcestream.task.Task;

import java.util.Comparator;
import java.util.HashMap;
import java.util.PriorityQueue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Semaphore;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Transmitter {
	private Worker[] workers;
	private BlockingQueue<Task> taskQueue;
	
	/**
	 * Status per composite id. The same objects are held in the priority queue below for eviction.
	 */
	private HashMap<String, Status> intermediateStatusMap;
	private PriorityQueue<Status> intermediateStatusPQ; // PQ by last access time
	
	public static final int DEFAULT_WORKER_NUMBER = 8;
	public static final int DEFAULT_TASK_QUEUE_CAPACITY = 64;
	
	/**
	 * One hour, 3,600,000 ms.
	 */
	private static final long STATUS_OUT_OF_DATE_MS = 60 * 60 * 1000;
	
	private static int nWorkers = DEFAULT_WORKER_NUMBER;
	private static int taskQueueCapacity = DEFAULT_TASK_QUEUE_CAPACITY;
	
	private static final Logger logger = LoggerFactory.getLogger(Transmitter.class);
	
	/**
	 * The constructor reads these settings, so they take effect only if set before the first
	 * getInstance call.
	 */
	public static void init(int nWorkers) {
		Transmitter.nWorkers = nWorkers;
	}
	
	public static void init(int nWorkers, int taskQueueCapacity) {
		Transmitter.nWorkers = nWorkers;
		Transmitter.taskQueueCapacity = taskQueueCapacity;
	}
	
	private static volatile Transmitter instance = null;
	
	public static Transmitter getInstance() {
		if (instance == null) {
			synchronized (Transmitter.class) {
				if (instance == null) {
					instance = new Transmitter();
				}
			}
		}
		return instance;
	}
	
	private Transmitter() {
		workers = new Worker[nWorkers];
		for (int i = 0; i < workers.length; i++) {
			// Only the first worker evicts stale statuses.
			workers[i] = new Worker(i == 0);
		}
		taskQueue = new ArrayBlockingQueue<Task>(taskQueueCapacity);
		
		intermediateStatusMap = new HashMap<>();
		intermediateStatusPQ = new PriorityQueue<Status>(11, new StatusComparator());
		
		logger.info("Created transmitter instance, workers: {}, task queue size: {}", nWorkers, taskQueueCapacity);
	}
	
	public void start() {
		for (Worker worker : workers) {
			worker.start();
		}
		logger.info("Started transmitter");
	}
	
	/**
	 * Each worker stops after taking one shutdown task, so one task per worker stops them all;
	 * join then waits for each thread to end.
	 */
	public void shutdown() throws InterruptedException {
		for (int i = 0; i < workers.length; i++) {
			putTask(new InternalShutdownTask());
		}
		for (Worker worker : workers) {
			worker.join();
		}
		logger.info("Shut down transmitter");
	}
	
	/**
	 * An aggregate-info task creates the status for its id, while a subtable task needs that
	 * status to exist already, so an id's aggregate-info tasks must be queued before its
	 * subtables. Counts rise before put, which blocks while the queue is full, so a waiter never
	 * sees zero while a task is still pending.
	 */
	public void putTask(Task task) throws InterruptedException {
		if (task instanceof SendAggrInfoTask) {
			String compositeId = ((SendAggrInfoTask) task).getCompositeId();
			addIntermediateStatus(compositeId);
			synchronized (this) {
				Status stat = intermediateStatusMap.get(compositeId);
				if (stat == null) {
					throw new IntermediateStatusNotFoundException(compositeId);
				}
				stat.aggrInfoTaskCount += 1;
			}
		} else if (task instanceof SendSubTableTask) {
			String compositeId = ((SendSubTableTask) task).getCompositeId();
			synchronized (this) {
				Status stat = intermediateStatusMap.get(compositeId);
				if (stat == null) {
					throw new IntermediateStatusNotFoundException(compositeId);
				}
				stat.subtableTaskCount += 1;
			}	
		}
		taskQueue.put(task);
	}
	
	// releases the waiter in finishAggrInfo once all aggr info tasks are done
	public synchronized void finishOneAggrInfo(String compositeId) {
		Status stat = intermediateStatusMap.get(compositeId);
		stat.aggrInfoTaskCount -= 1;
		stat.lastAccessTime = System.currentTimeMillis();
		if (stat.isAggrInfoFinished && stat.aggrInfoTaskCount == 0) {
			// Wakes the waiter only after finishAggrInfo has been called; before that,
			// finishAggrInfo sees a zero count itself and does not wait.
			stat.aggrInfoSemaphore.release();
		}
	}
	
	public synchronized void finishOneAggrInfo(String compositeId, Exception e, Notifier notifier) {
		Status stat = intermediateStatusMap.get(compositeId);
		stat.aggrInfoTaskCount -= 1;
		stat.isAggrInfoFailed = true;
		stat.lastAccessTime = System.currentTimeMillis();
		// Only the first failure releases the waiter and notifies, so a caller can return false
		// while other tasks are still running.
		if (!stat.isAggrInfoNotified) {
			stat.aggrInfoSemaphore.release();
			notifier.onError(e);
			stat.isAggrInfoNotified = true;
		}
	}
	
	/**
	 * With 3 tasks and 1 done, the count is 2 and the caller blocks; when the third finishes, the
	 * count reaches 0 and releases it. Throws NullPointerException if no status exists for the id.
	 */
	public boolean finishAggrInfo(String compositeId) throws InterruptedException {
		Status stat = null;
		synchronized (this) {
			stat = intermediateStatusMap.get(compositeId);
			stat.isAggrInfoFinished = true;
			if (stat.aggrInfoTaskCount == 0) {
				return !stat.isAggrInfoFailed;
			}
		}
		stat.aggrInfoSemaphore.acquire();
		return !stat.isAggrInfoFailed;
	}
	
	// releases the waiter in finishTable once all subtable tasks are done
	public synchronized void finishSubTable(String compositeId, Notifier notifier) {
		Status stat = intermediateStatusMap.get(compositeId);
		stat.subtableTaskCount -= 1;
		stat.lastAccessTime = System.currentTimeMillis();
		if (stat.isSubtableFinished && stat.subtableTaskCount == 0) {
			stat.subtableSemaphore.release();
		}
	}
	
	public synchronized void finishSubTable(String compositeId, Exception e, Notifier notifier) {
		Status stat = intermediateStatusMap.get(compositeId);
		stat.subtableTaskCount -= 1;
		stat.isSubtableFailed = true;
		stat.lastAccessTime = System.currentTimeMillis();
		if (!stat.isSubtableNotified) {
			stat.subtableSemaphore.release();
			notifier.onError(e);
			stat.isSubtableNotified = true;
		}
	}
	
	/**
	 * Works the same way as finishAggrInfo, but for the subtable count and semaphore.
	 */
	public boolean finishTable(String compositeId, Notifier notifier) throws InterruptedException {
		Status stat = null;
		synchronized (this) {
			stat = intermediateStatusMap.get(compositeId);
			stat.isSubtableFinished = true;
			if (stat.subtableTaskCount == 0) {
				return !stat.isSubtableFailed;
			}
		}
		stat.subtableSemaphore.acquire();
		return !stat.isSubtableFailed;
	}
	
	/**
	 * Returns false for an unknown or evicted id.
	 */
	public synchronized boolean isSubtableFailed(String compositeId) {
		Status stat = intermediateStatusMap.get(compositeId);
		if (stat == null) {
			return false;
		}
		return stat.isSubtableFailed;
	}
	
	private synchronized void addIntermediateStatus(String compositeId) {
		if (!intermediateStatusMap.containsKey(compositeId)) {
			Status stat = new Status(compositeId);
			intermediateStatusMap.put(compositeId, stat);
			intermediateStatusPQ.add(stat);
			logger.debug("Add intermediate status, composite id: {}", compositeId);
		}
	}
	
	/**
	 * Only the head, the entry with the oldest access time, is checked; scanning stops at the
	 * first entry that is still fresh.
	 */
	private synchronized void removeIntermediateStatus() {
		Status stat = null;
		while ((stat = intermediateStatusPQ.peek()) != null) {
			if (System.currentTimeMillis() - stat.lastAccessTime > STATUS_OUT_OF_DATE_MS) {
				intermediateStatusMap.remove(stat.compositeId);
				intermediateStatusPQ.poll();
				logger.debug("Remove intermediate status, composite id: {}", stat.compositeId);
			} else {
				break;
			}
		}
	}
	
	class Status {
		public Status(String compositeId) {
			this.compositeId = compositeId;
			
			this.isAggrInfoFinished = false;
			this.isAggrInfoFailed = false;
			this.aggrInfoTaskCount = 0;
			this.isAggrInfoNotified = false;
			// With zero permits, acquire blocks until a finish method releases it.
			this.aggrInfoSemaphore = new Semaphore(0);
			
			this.isSubtableFinished = false;
			this.isSubtableFailed = false;
			this.subtableTaskCount = 0;
			this.isSubtableNotified = false;
			this.subtableSemaphore = new Semaphore(0);
			
			lastAccessTime = System.currentTimeMillis();
		}
		
		public String compositeId;
		
		public boolean isAggrInfoFinished;
		public boolean isAggrInfoFailed;
		public int aggrInfoTaskCount;
		public boolean isAggrInfoNotified; // avoid more than one onError()
		public Semaphore aggrInfoSemaphore;
		
		public boolean isSubtableFinished;
		public boolean isSubtableFailed;
		public int subtableTaskCount;
		public boolean isSubtableNotified;
		public Semaphore subtableSemaphore;
		
		public long lastAccessTime;
	}
	
	class StatusComparator implements Comparator<Status> {
		@Override
		public int compare(Status lhs, Status rhs) {
			if (lhs.lastAccessTime < rhs.lastAccessTime) {
				return -1;
			} else if (lhs.lastAccessTime > rhs.lastAccessTime) {
				return 1;
			}
			return 0;
		}
	}
	
	/**
	 * An exception from a task is logged and the loop goes on, so one failed task does not stop
	 * its worker.
	 */
	class Worker extends Thread {
		private boolean isCleaner;
		public Worker(boolean isCleaner) {
			this.isCleaner = isCleaner;
		}
		@Override
		public void run() {
			while (true) {
				try {
					logger.info("Current task queue size: {}", taskQueue.size());
					Task task = taskQueue.take();
					if (isCleaner) {
						// Eviction runs only when this worker takes a task, so an idle queue
						// evicts nothing.
						removeIntermediateStatus();
					}
					if (task instanceof InternalShutdownTask) {
						break;
					} else if (task != null) {
						task.execute();
					}
				} catch (Exception e) {
					logger.error("Exception caught", e);
				}
			}
		}
	}
}
