/*
 * Times named steps with Spring StopWatch instances and writes their pretty-printed summaries to
 * the log at a chosen SLF4J level, doing nothing in most methods when CommonConfig disables
 * stopwatches. Three parallel families share that pattern. The plain methods keep an id, level and
 * watch tree in TransmittableThreadLocals so the state can follow tasks handed to other threads.
 * The Current methods keep the same state in ordinary ThreadLocals. The Local methods keep it in
 * one static map keyed by a caller-supplied id. In each family init sets id and level, start and
 * stop drive one watch per step, print logs and optionally removes a step, and clean discards the
 * state.
 */
package com.lc.ibps.base.core.monitor;

import com.alibaba.ttl.TransmittableThreadLocal;
import com.lc.ibps.base.core.config.CommonConfig;
import com.lc.ibps.base.core.util.EnvUtil;
import com.lc.ibps.base.core.util.string.StringUtil;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.event.Level;
import org.springframework.util.StopWatch;

/**
 * <pre>
 * 描述：时间统计
 * </pre>
 */
public class StopWatchUtil {

	private static final Logger LOGGER = LoggerFactory.getLogger(StopWatchUtil.class);

	/**
	 * Suffixes appended to an id to form the two keys each Local id owns in currentLocalWatchMap,
	 * e.g. id 'job7' gives 'job7:level' and 'job7:watch'.
	 */
	private static final String KEY_LEVEL = "level";
	private static final String KEY_WATCH = "watch";

	/**
	 * currentLocalWatchMap:按ID存放 stopWatch 及日志级别的Map
	 */
	private static final Map<String, Object> currentLocalWatchMap = new ConcurrentHashMap<String, Object>(16);

	// 非共享的线程变量
	private static final ThreadLocal<String> localCurrentId = new ThreadLocal<String>();
	private static final ThreadLocal<Level> localCurrentLevel = new ThreadLocal<Level>();
	/**
	 * Outer map is keyed by the current id, inner map by step name.
	 */
	private static final ThreadLocal<Map<String, Map<String, StopWatch>>> localCurrentWatchs = new ThreadLocal<Map<String, Map<String, StopWatch>>>();

	// 可共享的线程变量
	private static final ThreadLocal<String> localId = new TransmittableThreadLocal<String>();
	/**
	 * TransmittableThreadLocal values can be carried to pooled threads that run TTL-wrapped tasks,
	 * which the plain ThreadLocals above are not.
	 */
	private static final ThreadLocal<Level> localLevel = new TransmittableThreadLocal<Level>();
	private static final ThreadLocal<Map<String, Map<String, StopWatch>>> localWatchs = new TransmittableThreadLocal<Map<String, Map<String, StopWatch>>>();

	private static boolean isOpen() {
		// Looks the config bean up on every call, so a change to the setting applies from the next
		// call onward.
		return EnvUtil.getBean(CommonConfig.class).isStopwatchEnabled();
	}

	private static Map<String, Map<String, StopWatch>> get() {
		Map<String, Map<String, StopWatch>> watchs = null;
		// Created lazily for this thread or transmitted context, so callers never set up the tree
		// themselves.
		if (localWatchs.get() == null) {
			watchs = new ConcurrentHashMap<String, Map<String, StopWatch>>();
			localWatchs.set(watchs);
		} else {
			watchs = localWatchs.get();
		}
		return watchs;
	}

	private static Map<String, StopWatch> getStopWatchMap() {
		Map<String, Map<String, StopWatch>> watchs = get();
		String key = getId();
		// A ConcurrentHashMap rejects null keys, so setId or init must have run before any watch
		// method, or this lookup throws NullPointerException.
		Map<String, StopWatch> steps = watchs.get(key);
		if (steps == null) {
			// LinkedHashMap keeps steps in first-use order, which is the order print() logs them
			// in.
			steps = new LinkedHashMap<String, StopWatch>();
			watchs.put(key, steps);
		}
		return steps;
	}

	private static StopWatch get(String step) {
		Map<String, StopWatch> steps = getStopWatchMap();
		StopWatch watch = steps.get(step);
		// Any lookup, including stop or print of a step never started, creates and stores an idle
		// watch named after the step.
		if (watch == null) {
			watch = new StopWatch(step);
			steps.put(step, watch);
		}
		return watch;
	}

	private static void remove() {
		get().remove(getId());
	}

	private static void remove(String step) {
		Map<String, StopWatch> steps = getStopWatchMap();
		steps.remove(step);
	}

	/**
	 * 重新计时，即上一次使用时间统计结束后再次开始新一轮的时间统计
	 * 多次操作
	 * 
	 * @param step
	 */
	public static void stopAndStartNew(String step, String taskName) {
		// Stopping first is what allows the restart, since start returns early while the step's
		// watch is running.
		if (!isOpen()) {
			return;
		}

		stop(step);
		start(step, taskName);
	}

	public static void start(String step, String taskName) {
		if (!isOpen()) {
			return;
		}

		StopWatch watch = get(step);
		// Spring StopWatch refuses to start while a task is running, so a second start for the
		// same step only logs a notice.
		if (watch.isRunning()) {
			log(getLevel().toInt(), "###### watch id: {}, step: {} is running!", getId(),step);
			return;
		}
		// Task name joins id, step and task, e.g. id 'req1', step 'db', task 'query' gives
		// 'req1:db:query'; each start/stop pair adds one task to the step's summary.
		watch.start(StringUtil.build(getId(), ":", step, ":", taskName));
	}

	/**
	 * 完成当前轮计时，并立即打印
	 * 
	 * @param step
	 */
	public static void stopAndPrint(String step) {
		if (!isOpen()) {
			return;
		}
		stop(step);
		print(step);
	}

	/**
	 * 停止计时、打印日志、移除Map中的数据
	 * @param step
	 */
	public static void stopAndPrintAndClean(String step) {
		if (!isOpen()) {
			return;
		}
		stop(step);
		print(step);
		// print(step) has already removed the step; clean then drops the id, the level and this
		// thread's whole watch tree.
		clean();
	}

	/**
	 * 完成当前轮计时，并立即打印，打印完成后立即清除当前轮计时
	 * 
	 * @param step
	 * @param remove true 移除
	 */
	public static void stopAndPrint(String step, boolean remove) {
		if (!isOpen()) {
			return;
		}
		stop(step);
		print(step, remove);
	}

	/**
	 * 停止计时；
	 * 
	 * @param step
	 */
	public static void stop(String step) {
		if (!isOpen()) {
			return;
		}
		StopWatch watch = get(step);
		// Guard needed because StopWatch.stop throws IllegalStateException when no task is
		// running.
		if (watch.isRunning()) {
			watch.stop();
		}
	}

	/**
	 * 打印日志，并且移除数据
	 */
	public static void print() {
		if (!isOpen()) {
			return;
		}

		Map<String, StopWatch> watchs = getStopWatchMap();
		for (Map.Entry<String, StopWatch> e : watchs.entrySet()) {
			// Passing false leaves the map unchanged while it is being iterated; the whole id
			// entry is dropped afterwards by remove().
			print(e.getKey(),false);
		}
		remove();
	}

	/**
	 * 打印日志，并且移除
	 * 
	 * @param step
	 */
	public static void print(String step) {
		if (!isOpen()) {
			return;
		}
		print(step, true);
	}

	/**
	 * 打印并选择是否移除
	 * 
	 * @param step
	 * @param remove true 移除
	 */
	public static void print(String step, boolean remove) {
		if (!isOpen()) {
			return;
		}
		StopWatch watch = get(step);

		if (watch.isRunning()) {
			watch.stop();
		}
		String pretty = watch.prettyPrint();
		// prettyPrint returns a multi-line table, so each line becomes its own log entry tagged
		// with id and step.
		String[] prettyArray = pretty.split("\\n");
		for (String line : prettyArray) {
			log(step, line);
		}

		if (remove) {
			remove(step);
		}
	}

	/**
	 * 获得统计后的字符串
	 * 
	 * @param step
	 * @return 统计后的字符串
	 */
	public static String getPretty(String step) {
		if (!isOpen()) {
			return "";
		}

		StopWatch watch = get(step);

		if (watch.isRunning()) {
			watch.stop();
		}
		// Nothing is removed, so later starts keep adding tasks to this same summary.
		return watch.prettyPrint();
	}

	/**
	 * 输出日志
	 * 
	 * @param step
	 * @param pretty
	 */
	private static void log(String step, String pretty) {
		log(getLevel().toInt(), "###### watch id: {}, step: {}, pretty: {}", getId(), step, pretty);
	}

	/**
	 * 初始化
	 * 
	 * @param id
	 * @param level
	 */
	public static void init(String id, Level level) {
		if (!isOpen()) {
			return;
		}
		setId(id);
		setLevel(level);
	}
	/**
	 * 初始化计时并开始
	 * @param id
	 * @param level
	 * @param step
	 * @param taskName
	 */
	public static void initAndStart(String id, Level level,String step,String taskName) {
		if (!isOpen()) {
			return;
		}
		init(id, level);
		start(step, taskName);
	}

	/**
	 * 设置ID
	 * @param id
	 */
	public static void setId(String id) {
		localId.set(id);
	}
	
	/**
	 * @return id
	 */
	public static String getId() {
		return localId.get();
	}
	
	/**
	 * 设置日志级别
	 * @param level
	 */
	public static void setLevel(Level level) {
		localLevel.set(level);
	}
	
	/**
	 * @return 日志级别 
	 */
	public static Level getLevel() {
		// Defaults to TRACE when neither init nor setLevel was called.
		if (localLevel.get() == null) {
			return Level.TRACE;
		}
		return localLevel.get();
	}
	
	/**
	 * 清除当前ID线程对应数据
	 */
	public static void cleanId() {
		localId.remove();
	}
	
	/**
	 * 清除当前日志级别线程对应数据
	 */
	public static void cleanLevel() {
		localLevel.remove();
	}
	
	/**
	 * 清除当前线程对应监控
	 */
	public static void cleanWatch() {
		// Discards the whole id-to-steps tree, so the next watch call builds a fresh one.
		localWatchs.remove();
	}
	
	/**
	 * 清除当前线程
	 */
	public static void clean() {
		// Pooled threads keep ThreadLocal values between tasks, so this belongs at the end of a
		// unit of work or the next task inherits the old id, level and watches.
		cleanId();
		cleanLevel();
		cleanWatch();
	}

	/**
	 * The Current family mirrors the shared one with ordinary ThreadLocals, so its state is not
	 * carried to other threads.
	 */
	private static Map<String, Map<String, StopWatch>> getCurrent() {
		Map<String, Map<String, StopWatch>> watchs = null;
		if (localCurrentWatchs.get() == null) {
			watchs = new ConcurrentHashMap<String, Map<String, StopWatch>>();
			localCurrentWatchs.set(watchs);
		} else {
			watchs = localCurrentWatchs.get();
		}
		return watchs;
	}

	private static Map<String, StopWatch> getCurrentStopWatchMap() {
		Map<String, Map<String, StopWatch>> watchs = getCurrent();
		// Same precondition as the shared family: setCurrentId or initCurrent must have run,
		// because the ConcurrentHashMap rejects a null key.
		String key = getCurrentId();
		Map<String, StopWatch> steps = watchs.get(key);
		if (steps == null) {
			steps = new LinkedHashMap<String, StopWatch>();
			watchs.put(key, steps);
		}
		return steps;
	}

	private static StopWatch getCurrent(String step) {
		Map<String, StopWatch> steps = getCurrentStopWatchMap();
		StopWatch watch = steps.get(step);
		if (watch == null) {
			watch = new StopWatch(step);
			steps.put(step, watch);
		}
		return watch;
	}

	private static void removeCurrent() {
		getCurrent().remove(getCurrentId());
	}

	private static void removeCurrent(String step) {
		Map<String, StopWatch> steps = getCurrentStopWatchMap();
		steps.remove(step);
	}

	/**
	 * 重新计时，即上一次使用时间统计结束后再次开始新一轮的时间统计
	 * 多次操作
	 * 
	 * @param step
	 */
	public static void stopAndStartNewCurrent(String step, String taskName) {
		if (!isOpen()) {
			return;
		}

		stopCurrent(step);
		startCurrent(step, taskName);
	}

	public static void startCurrent(String step, String taskName) {
		if (!isOpen()) {
			return;
		}

		StopWatch watch = getCurrent(step);
		if (watch.isRunning()) {
			log(getCurrentLevel().toInt(), "###### watch id: {}, step: {} is running!", getCurrentId(),step);
			return;
		}
		watch.start(StringUtil.build(getCurrentId(), ":", step, ":", taskName));
	}

	/**
	 * 完成当前轮计时，并立即打印
	 * 
	 * @param step
	 */
	public static void stopAndPrintCurrent(String step) {
		if (!isOpen()) {
			return;
		}

		stopCurrent(step);
		printCurrent(step);
	}

	/**
	 * 停止计时、打印日志、移除Map中的数据
	 * @param step
	 */
	public static void stopAndPrintAndCleanCurrent(String step) {
		if (!isOpen()) {
			return;
		}

		stopCurrent(step);
		printCurrent(step);
		// Clears only the plain ThreadLocal state; anything set through init in the shared family
		// is left alone.
		cleanCurrent();
	}

	/**
	 * 完成当前轮计时，并立即打印，打印完成后立即清除当前轮计时
	 * 
	 * @param step
	 * @param remove true 移除
	 */
	public static void stopAndPrintCurrent(String step, boolean remove) {
		if (!isOpen()) {
			return;
		}

		stopCurrent(step);
		printCurrent(step, remove);
	}

	/**
	 * 停止计时；
	 * 
	 * @param step
	 */
	public static void stopCurrent(String step) {
		if (!isOpen()) {
			return;
		}

		StopWatch watch = getCurrent(step);
		if (watch.isRunning()) {
			watch.stop();
		}
	}

	/**
	 * 打印日志，并且移除数据
	 */
	public static void printCurrent() {
		if (!isOpen()) {
			return;
		}
		Map<String, StopWatch> watchs = getCurrentStopWatchMap();
		for (Map.Entry<String, StopWatch> e : watchs.entrySet()) {
			// False keeps the map unchanged during iteration; removeCurrent drops the whole id
			// entry afterwards.
			printCurrent(e.getKey(),false);
		}
		removeCurrent();
	}

	/**
	 * 打印日志，并且移除
	 * 
	 * @param step
	 */
	public static void printCurrent(String step) {
		if (!isOpen()) {
			return;
		}

		printCurrent(step, true);
	}

	/**
	 * 打印并选择是否移除
	 * 
	 * @param step
	 * @param remove true 移除
	 */
	public static void printCurrent(String step, boolean remove) {
		if (!isOpen()) {
			return;
		}

		StopWatch watch = getCurrent(step);

		if (watch.isRunning()) {
			watch.stop();
		}
		String pretty = watch.prettyPrint();
		String[] prettyArray = pretty.split("\\n");
		for (String line : prettyArray) {
			logCurrent(step, line);
		}

		if (remove) {
			removeCurrent(step);
		}
	}

	/**
	 * 获得统计后的字符串
	 * 
	 * @param step
	 * @return 统计后的字符串
	 */
	public static String getPrettyCurrent(String step) {
		if (!isOpen()) {
			return "";
		}

		StopWatch watch = getCurrent(step);

		if (watch.isRunning()) {
			watch.stop();
		}
		return watch.prettyPrint();
	}

	/**
	 * 输出日志
	 * 
	 * @param step
	 * @param pretty
	 */
	private static void logCurrent(String step, String pretty) {
		log(getCurrentLevel().toInt(), "###### watch id: {}, step: {}, pretty: {}", getCurrentId(), step, pretty);
	}

	/**
	 * 初始化
	 * 
	 * @param id
	 * @param level
	 */
	public static void initCurrent(String id, Level level) {
		if (!isOpen()) {
			return;
		}
		setCurrentId(id);
		setCurrentLevel(level);
	}
	/**
	 * 初始化与开始
	 * @param id
	 * @param level
	 * @param step
	 * @param taskName
	 */
	public static void initAndStartCurrent(String id, Level level,String step,String taskName) {
		if (!isOpen()) {
			return;
		}
		initCurrent(id, level);
		startCurrent(step, taskName);
	}

	// --------------------------------------------------------------------------
	// ---------------------- current---------------------------------------------
	// --------------------------------------------------------------------------
	public static void setCurrentId(String id) {
		localCurrentId.set(id);
	}
	
	public static String getCurrentId() {
		return localCurrentId.get();
	}
	
	public static void setCurrentLevel(Level level) {
		localCurrentLevel.set(level);
	}
	
	public static Level getCurrentLevel() {
		if (localCurrentLevel.get() == null) {
			return Level.TRACE;
		}
		return localCurrentLevel.get();
	}
	
	public static void cleanCurrentId() {
		localCurrentId.remove();
	}
	
	public static void cleanCurrentLevel() {
		localCurrentLevel.remove();
	}
	
	public static void cleanCurrentWatch() {
		localCurrentWatchs.remove();
	}
	
	public static void cleanCurrent() {
		cleanCurrentId();
		cleanCurrentLevel();
		cleanCurrentWatch();
	}

	// --------------------------------------------------------------------------
	// ---------------------- Local---------------------------------------------
	// --------------------------------------------------------------------------
	
	/**
	 * 获取指定ID对应的 StopWatch 集合，不存在时创建
	 * @param id
	 */
	@SuppressWarnings("unchecked")
	private static Map<String, StopWatch> getLocalStopWatchMap(String id) {
		// Unlike the thread-bound families, this map is visible to all threads, so two callers
		// using the same id share the same step watches.
		String key = StringUtil.build(id,":",KEY_WATCH);
		Map<String, StopWatch> steps = (Map<String, StopWatch>) currentLocalWatchMap.get(key);
		if (steps == null) {
			steps = new LinkedHashMap<String, StopWatch>();
			currentLocalWatchMap.put(key, steps);
		}
		return steps;
	}
	
	private static Level getLocalLevel(String id) {
		String key = StringUtil.build(id,":",KEY_LEVEL);
		Level level = (Level) currentLocalWatchMap.get(key);
		// An id never given a level, or whose level was cleaned, logs at TRACE.
		if (level == null) {
			level = Level.TRACE;
		}
		return level;
	}
	
	private static StopWatch getLocal(String id,String step) {
		Map<String, StopWatch> steps = getLocalStopWatchMap(id);
		StopWatch watch = steps.get(step);
		if (watch == null) {
			watch = new StopWatch(step);
			steps.put(step, watch);
		}
		return watch;
	}
	
	private static void removeLocal(String id) {
		// Removes the level entry as well as the watches for the id.
		cleanLocal(id);
	}
	
	private static void removeLocal(String id,String step) {
		Map<String, StopWatch> steps = getLocalStopWatchMap(id);
		steps.remove(step);
		// Dropping an emptied step map stops finished ids from staying in the static map; the id's
		// level entry stays until cleanLocalLevel runs.
		if (steps.isEmpty()) {
			cleanLocalWatch(id);
		}
	}
	
	/**
	 * 重新计时，即上一次使用时间统计结束后再次开始新一轮的时间统计
	 * 多次操作
	 * 
	 * @param step
	 */
	public static void stopAndStartNewLocal(String id,String step, String taskName) {
		if (!isOpen()) {
			return;
		}

		stopLocal(id,step);
		startLocal(id,step, taskName);
	}

	/**
	 * 开始计时
	 * @param id 唯一标志
	 * @param step
	 * @param taskName
	 */
	public static void startLocal(String id,String step, String taskName) {
		if (!isOpen()) {
			return;
		}

		StopWatch watch = getLocal(id,step);
		if (watch.isRunning()) {
			log(getLocalLevel(id).toInt(), "###### watch id: {}, step: {} is running!", id,step);
			return;
		}
		watch.start(StringUtil.build(id, ":", step, ":", taskName));
	}

	/**
	 * 完成当前轮计时，并立即打印
	 * 
	 * @param id
	 * @param step
	 */
	public static void stopAndPrintLocal(String id,String step) {
		if (!isOpen()) {
			return;
		}

		stopLocal(id,step);
		printLocal(id,step);
	}

	/**
	 * 停止计时
	 * 打印日志
	 * 移除Map中的数据
	 * @param step
	 */
	public static void stopAndPrintAndCleanLocal(String id,String step) {
		if (!isOpen()) {
			return;
		}

		stopLocal(id,step);
		printLocal(id,step);
		// printLocal already removed this step; cleanLocal then discards any other steps of the id
		// together with its level.
		cleanLocal(id);
	}

	/**
	 * 完成当前轮计时，并立即打印，打印完成后立即清除当前轮计时
	 * 
	 * @param id
	 * @param step
	 * @param remove true 移除
	 */
	public static void stopAndPrintLocal(String id,String step, boolean remove) {
		if (!isOpen()) {
			return;
		}

		stopLocal(id, step);
		printLocal(id,step, remove);
	}

	/**
	 * 停止计时；
	 * 
	 * @param step
	 */
	public static void stopLocal(String id,String step) {
		if (!isOpen()) {
			return;
		}

		StopWatch watch = getLocal(id,step);
		if (watch.isRunning()) {
			watch.stop();
		}
	}

	/**
	 * 打印日志，并且移除数据
	 */
	public static void printLocal(String id) {
		if (!isOpen()) {
			return;
		}
		
		Map<String, StopWatch> watchs = getLocalStopWatchMap(id);
		for (Map.Entry<String, StopWatch> e : watchs.entrySet()) {
			printLocal(id,e.getKey(),false);
		}
		// removeLocal also drops the level, so a later print for this id logs at TRACE unless
		// initLocal runs again.
		removeLocal(id);
	}

	/**
	 * 打印日志，并且移除
	 * @param id
	 * @param step
	 */
	public static void printLocal(String id,String step) {
		if (!isOpen()) {
			return;
		}
		printLocal(id,step, true);
	}

	/**
	 * 打印并选择是否移除
	 * @param id
	 * @param step
	 * @param remove true 移除
	 */
	public static void printLocal(String id,String step, boolean remove) {
		if (!isOpen()) {
			return;
		}

		StopWatch watch = getLocal(id,step);

		if (watch.isRunning()) {
			watch.stop();
		}
		String pretty = watch.prettyPrint();
		String[] prettyArray = pretty.split("\\n");
		for (String line : prettyArray) {
			logLocal(id,step, line);
		}

		if (remove) {
			// This may also remove the id's whole watch map when this was its last step.
			removeLocal(id,step);
		}
	}

	/**
	 * 获得统计后的字符串
	 * @param id
	 * @param step
	 * @return 统计后的字符串
	 */
	public static String getPrettyLocal(String id,String step) {
		if (!isOpen()) {
			return "";
		}

		StopWatch watch = getLocal(id,step);

		if (watch.isRunning()) {
			watch.stop();
		}
		return watch.prettyPrint();
	}

	/**
	 * 输出日志
	 * 
	 * @param id
	 * @param step
	 * @param pretty
	 */
	private static void logLocal(String id,String step, String pretty) {
		log(getLocalLevel(id).toInt(), "###### watch id: {}, step: {}, pretty: {}", id, step, pretty);
	}

	public static void initLocal(String id, Level level) {
		// Stored without checking isOpen, so the entry sits in the static map even with
		// stopwatches disabled until cleanLocalLevel or cleanLocal removes it.
		String key = StringUtil.build(id,":",KEY_LEVEL);
		currentLocalWatchMap.put(key, level);
	}
	/**
	 * 初始化与开始
	 * @param id
	 * @param level
	 * @param step
	 * @param taskName
	 */
	public static void initAndStartLocal(String id, Level level,String step,String taskName) {
		if (!isOpen()) {
			return;
		}
		initLocal(id, level);
		startLocal(id, step, taskName);
	}

	// --------------------------------------------------------------------------
	// ---------------------- clean 清除---------------------------------------------
	// --------------------------------------------------------------------------
	
	public static void cleanLocalLevel(String id) {
		String key = StringUtil.build(id,":",KEY_LEVEL);
		currentLocalWatchMap.remove(key);
	}
	
	public static void cleanLocalWatch(String id) {
		String key = StringUtil.build(id,":",KEY_WATCH);
		currentLocalWatchMap.remove(key);
	}
	
	public static void cleanLocal(String id) {
		cleanLocalLevel(id);
		cleanLocalWatch(id);
	}

	/**
	 * Maps the numeric level back onto the logger. DEBUG, INFO, WARN and ERROR log at that level
	 * when it is enabled. Any other value, including TRACE, or a matched level whose enabled check
	 * fails, falls through to trace. For example, a DEBUG request with debug disabled is tried at
	 * trace.
	 */
	private static void log(int level, String message, Object... args) {
		if (Level.DEBUG.toInt() == level && LOGGER.isDebugEnabled()) {
			LOGGER.debug(message, args);
		} else if (Level.INFO.toInt() == level && LOGGER.isInfoEnabled()) {
			LOGGER.info(message, args);
		} else if (Level.WARN.toInt() == level && LOGGER.isWarnEnabled()) {
			LOGGER.warn(message, args);
		} else if (Level.ERROR.toInt() == level && LOGGER.isErrorEnabled()) {
			LOGGER.error(message, args);
		} else if (LOGGER.isTraceEnabled()) {
			LOGGER.trace(message, args);
		}
	}
}
