/*
 * Runs tasks on one of three static executors chosen by a type code, and creates each executor
 * lazily on first use. execute is synchronized, so the null check and the creation of an executor
 * happen once even under concurrent callers. The public init methods can also be called directly,
 * and each replaces whatever executor its field holds. Unknown type codes fall through to the
 * single-thread executor.
 */
package com.lc.ibps.base.core.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.springframework.scheduling.concurrent.CustomizableThreadFactory;

/**
 * <pre>
 * 描述：ThreadUtil 类定义
 * </pre>
 *
 */
public class ThreadUtil {
	// 默认线程数100
	public static final int DEFAULT_THREAD_COUNT = 100;

	/**
	 * 默认线程类型
	 */
	public static final int THREAD_TYPE_DEFAULT = 3;

	/**
	 * 单线程
	 */
	public static final int THREAD_TYPE_SINGLE = 1;

	/**
	 * 固定线程池
	 */
	public static final int THREAD_TYPE_FIXED = 2;

	/**
	 * 无限线程池
	 */
	public static final int THREAD_TYPE_CACHED = 3;

	private ThreadUtil() {
		// nothing
	}

	/**
	 * Each stays null until execute or its init method first builds it.
	 */
	private static ExecutorService singleThreadExecutor = null;
	private static ExecutorService fixedThreadPool = null; // 默认可以用100个线程
	private static ExecutorService cachedThreadPool = null;

	/**
	 * 初始化单线程池。
	 */
	public static void initSingleThreadExecutor() {
		ThreadFactory threadFactory = new CustomizableThreadFactory(ThreadUtil.class.getSimpleName() + "-Single-DefaultThread-");
		// With zero core threads and an unbounded queue, tasks wait in order and run one at a time
		// on a single worker, which ends after 60 idle seconds.
		singleThreadExecutor = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory);
	}

	/**
	 * 初始化固定大小线程池。
	 */
	public static void initFixedThreadPool(int nThreads) {
		ThreadFactory threadFactory = new CustomizableThreadFactory(ThreadUtil.class.getSimpleName() + "-Fixed-DefaultThread-");
		ThreadPoolExecutor executor = new ThreadPoolExecutor(nThreads, nThreads, 60L, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>(), threadFactory);
		// Lets even the core threads end after 60 idle seconds, so an unused pool of 100 holds no
		// threads.
		executor.allowCoreThreadTimeOut(true);
		fixedThreadPool = executor;
	}
	
	/**
	 * 初始化不固定大小线程池。
	 */
	public static void initCachedThreadPool(){
		ThreadFactory threadFactory = new CustomizableThreadFactory(ThreadUtil.class.getSimpleName() + "-Cached-DefaultThread-");
		// A SynchronousQueue holds no tasks, so each task needs a free or new thread; with 64
		// busy, the default policy rejects the next task with RejectedExecutionException, while
		// the 4 core threads stay alive.
		cachedThreadPool = new ThreadPoolExecutor(4, 64, 60L, TimeUnit.SECONDS,
				new SynchronousQueue<Runnable>(), threadFactory);
	}

	/**
	 * 线程执行。
	 *
	 * @param type     线程类型：1-单线程；2-固定大小线程；3-不固定大小线程。
	 * @param runnable
	 */
	public static synchronized void execute(int type, Runnable runnable) {
		switch (type) {
		case THREAD_TYPE_SINGLE:
			if (null == singleThreadExecutor) {
				initSingleThreadExecutor();
			}
			singleThreadExecutor.execute(runnable);
			break;

		case THREAD_TYPE_FIXED:
			if (null == fixedThreadPool) {
				initFixedThreadPool(DEFAULT_THREAD_COUNT);
			}
			fixedThreadPool.execute(runnable);
			break;
			
		case THREAD_TYPE_CACHED:
			if(null == cachedThreadPool){
				initCachedThreadPool();
			}
			cachedThreadPool.execute(runnable);
			break;
			
		default:
			if (null == singleThreadExecutor) {
				initSingleThreadExecutor();
			}
			singleThreadExecutor.execute(runnable);
			break;
		}
	}
}
