/*
 * Checks CacheManager together with the cache events: removing expired entries on a timeout,
 * evicting a project's group on close, a periodic timeout task, and the order and lifetime of
 * handlers registered through EventManager, Subscriber and the Java wrappers. The cache and the
 * handler registry are global, so each test starts from an empty cache and registers handlers only
 * for the firings it makes. Once handlers run for one firing and are then gone; pre handlers run
 * before subscribed ones and post handlers after. The companion object expects stopping the server
 * to empty the cache.
 */
package com.ralrerix.lightning.event

import com.ralrerix.lightning.LightningServer
import com.ralrerix.lightning.cache._
import com.ralrerix.lightning.context.HgosContextFactory
import org.apache.spark.storage.StorageLevel
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.{AfterAll, BeforeAll, BeforeEach, Test}

import scala.collection.mutable.ArrayBuffer

class CacheEventTest {
  import CacheEventTest._

  /**
   * The cache outlives each test, so entries from earlier tests are cleared first.
   */
  @BeforeEach def emptyCache(): Unit = CacheManager.reset

  private def frame(n: Int) = HgosContextFactory.getContext.sql.range(n).toDF()

  @Test def cacheWithTimeouts(): Unit = {
    val live = frame(3)
    val old = frame(4)
    CacheManager.put(SystemCacheKey("live", "sys"), DataFrameCache(live))
    // threshold -1 makes the entry count as expired on the next timeout; putting a frame persists
    // it at MEMORY_AND_DISK.
    CacheManager.put(SystemCacheKey("old", "sys"), DataFrameCache(old, threshold = -1))
    assertEquals(StorageLevel.MEMORY_AND_DISK, live.storageLevel)
    assertEquals(1, CacheManager.filterBy(SystemCacheKey("live", "sys")).length)
    assertEquals(1, CacheManager.filterByCacheKeyName[SystemCacheKey]("old").length)
    // Entries can be found by full key, by name within a key type, by cache type and id, and by
    // key type and id.
    assertEquals(2, CacheManager.filterByCacheType[DataFrameCache]("sys").length)
    assertEquals(0, CacheManager.filterByCacheKeyName[GroupCacheKey]().length)

    val timeout = new CacheTimeoutEvent
    Subscriber.preOnce(timeout.getDefaultPreHandler)
    // The one-time default pre handler removes the expired entry and unpersists its frame, leaving
    // the live one.
    timeout.fire()
    assertTrue(CacheManager.get(SystemCacheKey("old", "sys")).isEmpty)
    assertEquals(StorageLevel.NONE, old.storageLevel)
    assertTrue(CacheManager.get(SystemCacheKey("live", "sys")).isDefined)

    CacheManager.remove(SystemCacheKey("live", "sys"))
    assertEquals(StorageLevel.NONE, live.storageLevel)
    // Removing a key that is no longer there throws NoSuchElementException.
    assertThrows(classOf[NoSuchElementException], () => CacheManager.remove(SystemCacheKey("live", "sys")))
  }

  @Test def projectCloseEvictsItsGroup(): Unit = {
    CacheManager.put(GroupCacheKey("a", "p1"), GeneralCache("a"))
    CacheManager.put(GroupCacheKey("b", "p1"), GeneralCache("b"))
    CacheManager.put(GroupCacheKey("c", "p2"), GeneralCache("c"))
    CacheManager.put(SystemCacheKey("d", "p1"), GeneralCache("d"))
    val close = ProjectCloseEvent("p1")
    Subscriber.preOnce(close.getDefaultPreHandler)
    // Only GroupCacheKey entries of p1 go; p2's group and a SystemCacheKey with id p1 stay.
    close.fire()
    assertEquals(0, CacheManager.filterByCacheKeyTypeId[GroupCacheKey]("p1").length)
    assertEquals(1, CacheManager.filterByCacheKeyTypeId[GroupCacheKey]("p2").length)
    assertEquals(1, CacheManager.filterByCacheKeyTypeId[SystemCacheKey]("p1").length)
  }

  @Test def projectCloseEvictsTheFiredProjectsGroup(): Unit = {
    CacheManager.put(GroupCacheKey("a", "p3"), GeneralCache("a"))
    CacheManager.put(GroupCacheKey("c", "p4"), GeneralCache("c"))
    // Handlers are found by event class, so the handler taken from a p3 event runs when p4 fires
    // and acts on the fired event: p4's group goes, p3's stays.
    Subscriber.preOnce(ProjectCloseEvent("p3").getDefaultPreHandler)
    ProjectCloseEvent("p4").fire()
    assertEquals(1, CacheManager.filterByCacheKeyTypeId[GroupCacheKey]("p3").length)
    assertEquals(0, CacheManager.filterByCacheKeyTypeId[GroupCacheKey]("p4").length)
  }

  @Test def swapEventRunsAndCancelsTheTimer(): Unit = {
    val key = GroupCacheKey("timed", "swap")
    CacheManager.put(key, GeneralCache("v", threshold = 1000))
    val swap = new CacheTimeoutSwapEvent(1)
    Subscriber.preOnce(swap.getDefaultPreHandler)
    // Firing starts a periodic task that removes the entry later, not at once.
    swap.fire()
    assertTrue(CacheManager.get(key).isDefined)
    val deadline = System.currentTimeMillis() + 5000
    // Polls every 100 ms for up to 5 seconds until the task has removed the entry.
    while (CacheManager.get(key).isDefined && System.currentTimeMillis() < deadline) Thread.sleep(100)
    assertTrue(CacheManager.get(key).isEmpty)
    Subscriber.postOnce(swap.getDefaultPostHandler)
    // The default post handler runs on this second firing and cancels the periodic task.
    swap.fire()
    assertTrue(swap.periodTask.get.isCancelled)
  }

  @Test def subscribeUnsubscribeAndOnce(): Unit = {
    val seen = ArrayBuffer[String]()
    EventManager.subscribe(EventHandlerWrapper[PerformanceLogEvent]("on", e => seen += "on:" + e.message))
    Subscriber.preOnce(EventHandlerWrapper[PerformanceLogEvent]("pre", e => seen += "pre:" + e.message))
    Subscriber.post(EventHandlerWrapper[PerformanceLogEvent]("post", e => seen += "post:" + e.message))
    PerformanceLogEvent("a").fire()
    PerformanceLogEvent("b").fire()
    // The once pre handler runs only for the first firing; the subscribed and post handlers run
    // for both, in pre, subscribed, post order.
    assertEquals(Seq("pre:a", "on:a", "post:a", "on:b", "post:b"), seen)

    // removal matches on the identifier alone
    EventManager.unSubscribe(EventHandlerWrapper[PerformanceLogEvent]("on", e => ()))
    // After the subscribed handler is removed by identifier, only the post handler adds an entry.
    PerformanceLogEvent("c").fire()
    assertEquals("post:c", seen.last)
    assertTrue(EventManager.canHandleEventType[PerformanceLogEvent])
    // Removes every handler for the event's class, so none is left to handle it.
    PerformanceLogEvent("d").removeAllHandlerOnThisEvent()
    assertFalse(EventManager.canHandleEventType[PerformanceLogEvent])

    val javaManager = new JavaEventManager
    val javaSubscriber = new JavaSubscriber
    javaSubscriber.onOnce(EventHandlerWrapper[DataFrameCacheEvent]("once", e => seen += "once"), classOf[DataFrameCacheEvent])
    javaManager.subscribe(EventHandlerWrapper[DataFrameCacheEvent]("java", e => seen += "java"), classOf[DataFrameCacheEvent])
    javaManager.post(DataFrameCacheEvent(null))
    javaManager.post(DataFrameCacheEvent(null))
    // drop(6) skips the six entries recorded above; the once handler runs only on the first post,
    // the subscribed one on both.
    assertEquals(Seq("once", "java", "java"), seen.drop(6))
    javaManager.unSubscribe(EventHandlerWrapper[DataFrameCacheEvent]("java", e => ()), classOf[DataFrameCacheEvent])
    // With the once handler used up and the other removed, no handler is left for the class.
    assertFalse(javaManager.canHandleEventType(classOf[DataFrameCacheEvent]))
  }
}

object CacheEventTest {
  private val server = new LightningServer

  @BeforeAll def start(): Unit = server.start()

  @AfterAll def stop(): Unit = {
    // Puts an entry just before stopping and expects stopping the server to empty the cache.
    CacheManager.put(GroupCacheKey("left", "over"), GeneralCache("v"))
    server.stop()
    assertEquals(0, CacheManager.size)
  }
}
