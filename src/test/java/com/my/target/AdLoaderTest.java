/*
 * Runs the loaders against a local HTTP server, started afresh for each test, whose answer depends
 * on the request path, and checks what reaches the OnLoad listener. A result is posted from the
 * loading thread to the main looper, so a test sees it only after idling that looper, which
 * awaitResult does in a polling loop. Every listener call is recorded in results, and each test
 * expects exactly one, even after a late answer, a repeated start or extra idle time.
 */
package com.my.target;

import android.content.Context;
import android.os.Looper;

import com.my.target.core.models.banners.Banner;
import com.my.target.core.models.sections.Section;
import com.my.target.core.models.sections.SectionF;
import com.my.target.core.models.sections.SectionG;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest
{
  /**
   * Answer for any path not matched in the handler, such as /section and /slow; parse turns it
   * into two Banners, and prepare gives each its title and url.
   */
  private static final String TWO_ITEMS = "{\"items\": ["
      + "{\"title\": \"First ad\", \"url\": \"https://example.com/1\"},"
      + "{\"title\": \"Second ad\", \"url\": \"https://example.com/2\"}]}";

  private final Context context = RuntimeEnvironment.getApplication();
  /**
   * Each listener call adds one entry, with the section at index 0 and the error at index 1.
   */
  private final List<Object[]> results = new ArrayList<>();
  /**
   * Holds a /slow request open until the timeout test, or teardown, counts it down.
   */
  private final CountDownLatch slowAnswer = new CountDownLatch(1);
  private HttpServer server;
  /**
   * Written on the server's thread and read by the test thread, hence volatile.
   */
  private volatile String lastQuery;

  @Before
  public void startServer() throws Exception
  {
    // Port 0 binds any free port; url() reads the one actually bound.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", new HttpHandler()
    {
      @Override
      public void handle(HttpExchange exchange) throws IOException
      {
        String path = exchange.getRequestURI().getPath();
        lastQuery = exchange.getRequestURI().getRawQuery();
        // /a and /b answer one item titled a or b with a matching url, /text answers a body that
        // is not JSON, and every other path gets TWO_ITEMS.
        String body = path.equals("/a") || path.equals("/b") ? "{\"items\": [{\"title\": \""
            + path.substring(1) + "\", \"url\": \"https://example.com" + path + "\"}]}"
            : path.equals("/text") ? "not json" : TWO_ITEMS;
        if (path.equals("/slow"))
        {
          try
          {
            slowAnswer.await();
          }
          catch (InterruptedException e)
          {
            Thread.currentThread().interrupt();
          }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // /status still sends a body, but with status 500, which request rejects before reading
        // it.
        exchange.sendResponseHeaders(path.equals("/status") ? 500 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody())
        {
          out.write(bytes);
        }
      }
    });
    server.start();
  }

  @After
  public void stopServer()
  {
    // Releases a handler still blocked on /slow, so no handler thread stays waiting after the
    // test.
    slowAnswer.countDown();
    server.stop(0);
  }

  private String url(String path)
  {
    return "http://127.0.0.1:" + server.getAddress().getPort() + path;
  }

  /**
   * Installs a listener that records every call, then starts one load.
   */
  private <T extends Section> void load(AdLoader<T> loader)
  {
    loader.setOnLoad(new AdLoader.OnLoad<T>()
    {
      @Override
      public void onLoad(T section, String error)
      {
        results.add(new Object[] {section, error});
      }
    });
    loader.startLoading(context);
  }

  private void awaitResult() throws InterruptedException
  {
    // Polls for up to ten seconds, idling the main looper each time so a result posted from the
    // loading thread gets delivered.
    long deadline = System.nanoTime() + 10_000_000_000L;
    while (results.isEmpty() && System.nanoTime() < deadline)
    {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // Exactly one result is required, which also fails when none arrived before the deadline.
    assertEquals(1, results.size());
  }

  private static void assertItems(Section section, String... titles)
  {
    List<String> loaded = new ArrayList<>();
    for (Banner banner : section.getItems())
    {
      loaded.add(banner.getTitle() + " " + banner.getUrl());
    }
    assertEquals(Arrays.asList(titles), loaded);
  }

  @Test
  public void defaultRequestLoadsPreparedSectionF() throws Exception
  {
    AdConfig adConfig = AdConfig.newConfig(url("/section"));
    // A space in a value is form-encoded, so slot=7 8 is sent as slot=7+8.
    adConfig.getSettings().put("slot", "7 8");
    load(SectionFAdLoaderFactory.newFactory(adConfig, 10));
    awaitResult();
    assertEquals("slot=7+8", lastQuery);
    assertItems((SectionF)results.get(0)[0],
        "First ad https://example.com/1", "Second ad https://example.com/2");
    assertNull(results.get(0)[1]);
    // A zero next-task time is expected, meaning nothing is left scheduled on the main looper once
    // the result is in.
    assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
  }

  @Test
  public void adServicesLoadInOrderIntoOneSectionSkippingFailures() throws Exception
  {
    // Binding and closing a socket leaves a local port with no listener, so this service fails to
    // connect.
    ServerSocket closed = new ServerSocket(0);
    closed.close();
    // Expected: /status fails with an IOException, /text with a JSONException and the closed port
    // on connect; each is logged and skipped, and the items from /a and /b end up in one SectionF,
    // in service order.
    load(SectionFAdLoaderFactory.newFactoryForAdServices(Arrays.asList(
        AdService.newService(url("/a")), AdService.newService(url("/status")),
        AdService.newService(url("/text")),
        AdService.newService("http://127.0.0.1:" + closed.getLocalPort() + "/"),
        AdService.newService(url("/b"))), AdConfig.newConfig(url("/section")), 10));
    awaitResult();
    assertItems((SectionF)results.get(0)[0], "a https://example.com/a", "b https://example.com/b");
  }

  @Test
  public void oneAdServiceLoadsItsSection() throws Exception
  {
    load(SectionFAdLoaderFactory.newFactoryForAdService(AdService.newService(url("/a")),
        AdConfig.newConfig(url("/section")), 10));
    awaitResult();
    assertItems((SectionF)results.get(0)[0], "a https://example.com/a");
  }

  @Test
  public void timeoutFailsTheLoadOnceAndDropsTheLateResult() throws Exception
  {
    // The /slow answer cannot come before the latch is released, so only the timeout, given as 2
    // here, can end this load.
    AdLoader<SectionF> loader = SectionFAdLoaderFactory.newFactory(AdConfig.newConfig(url("/slow")), 2);
    load(loader);
    // A second start while the first is pending must not add a second result.
    loader.startLoading(context);
    // Advancing the main looper two seconds is expected to fire the timeout with a null section.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertEquals(1, results.size());
    assertNull(results.get(0)[0]);
    assertEquals("ad loading timeout", results.get(0)[1]);

    slowAnswer.countDown();
    // Waits until the late answer's post reaches the main looper, then runs it; the listener must
    // still have been called once.
    long deadline = System.nanoTime() + 10_000_000_000L;
    while (shadowOf(Looper.getMainLooper()).isIdle() && System.nanoTime() < deadline)
    {
      Thread.sleep(10);
    }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    assertEquals(1, results.size());
  }

  @Test
  public void loadWithNothingUsableFailsOnceAndIsLogged() throws Exception
  {
    // Both services fail, so loadFromServices returns null and the loading thread posts the error
    // "no ad".
    load(SectionFAdLoaderFactory.newFactoryForAdServices(Arrays.asList(
        AdService.newService(url("/status")), AdService.newService(url("/text"))),
        AdConfig.newConfig(url("/section")), 10));
    awaitResult();
    assertNull(results.get(0)[0]);
    assertEquals("no ad", results.get(0)[1]);
    // Each failed service is written to the log under the MyTarget tag.
    assertFalse(ShadowLog.getLogsForTag("MyTarget").isEmpty());

    // Idling ten more seconds must bring no second listener call.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    assertEquals(1, results.size());
  }

  @Test
  public void sectionGLoadsPreparedItemsFromTwoServices() throws Exception
  {
    // Titles and urls must be set, so this loader's items are expected to have been prepared after
    // parsing.
    load(SectionGAdLoaderFactory.newFactoryForAdServices(Arrays.asList(
        AdService.newService(url("/a")), AdService.newService(url("/b"))),
        AdConfig.newConfig(url("/section")), 10));
    awaitResult();
    assertItems((SectionG)results.get(0)[0], "a https://example.com/a", "b https://example.com/b");
    assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
  }

  @Test
  public void instanceProviderGivesANewInstanceEachCall()
  {
    // Two calls must yield two distinct objects.
    assertNotSame(InstanceProvider.getInstance(), InstanceProvider.getInstance());
  }
}
