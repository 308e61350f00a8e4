/*
 * Runs the plug-in host in Robolectric and checks what it does in the main process and in plug-in
 * processes. setUp clears the host's static singletons and puts a recording proxy into the
 * framework's activity-manager singleton, so every test starts fresh and each call the hook passes
 * on lands in systemCalls. startIn spawns a real OS process under the wanted name and makes
 * Process.myPid() return its pid, then runs the application's startup. Tests must call startIn
 * before install, and installForComponentManager before anything that resolves plug-in components.
 * tearDown destroys every spawned process.
 */
package com.jalrevio.hostplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityThread;
import android.app.Application;
import android.app.IActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.IPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.util.Singleton;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.jalrevio.hostplugin.binder.hookproxy.ActivityManagerProxy;
import com.jalrevio.hostplugin.binder.hookproxy.NotificationManagerProxy;
import com.jalrevio.hostplugin.binder.hookproxy.PackageManagerProxy;
import com.jalrevio.hostplugin.binder.hookproxy.WindowManagerProxy;
import com.jalrevio.hostplugin.manager.component.ComponentManager;
import com.jalrevio.hostplugin.manager.processmanager.PluginServiceConnector;
import com.jalrevio.hostplugin.manager.processmanager.ProcessStore;
import com.jalrevio.hostplugin.util.PluginPaths;
import com.jalrevio.hostplugin.util.ProcessNameResolver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The plug-in host run by PluginApplication in Robolectric. The system's side of the activity
 * manager is a recording IActivityManager put where the framework keeps it, so a test sees what
 * the hook hands on; a process named as Android names it stands for this process (its pid is
 * what Process.myPid() gives), since the host reads process names from /proc.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNativeLibraryHelper.class)
public class PluginHostTest {
    /**
     * startIn tells plug-in processes from the main one only by whether the name contains
     * "Plugin", so HOST itself must not contain it while names like HOST + ":Plugin1" do.
     */
    static final String HOST = "com.torsano.onebuilding";
    static final String PLUGIN = "com.jalrevio.demoplugin";

    /**
     * Each process spawn starts is kept here so tearDown can destroy it, since each would
     * otherwise sleep on for 300 seconds.
     */
    private final List<java.lang.Process> processes = new ArrayList<java.lang.Process>();
    /** The calls that reached the system's activity manager through the hook. */
    final List<Object[]> systemCalls = new ArrayList<Object[]>();
    Application context;

    @Before
    public void setUp() {
        // The property is cleared again in tearDown so it doesn't carry over to other tests run in
        // the same JVM.
        System.setProperty("robolectric.bindRealServices", "true");
        context = RuntimeEnvironment.getApplication();
        // The host keeps its managers in static fields; without this reset a manager built in an
        // earlier test would keep that test's pid, processes and installs.
        PluginManager.instance = null;
        for (Class<?> c : new Class<?>[]{ComponentManager.class, ProcessStore.class, PluginServiceConnector.class}) {
            ReflectionHelpers.setStaticField(c, "instance", null);
        }
        // Cleared so plug-in paths are worked out again from this test's context.
        ReflectionHelpers.setStaticField(PluginPaths.class, "pluginRoot", null);
        // The proxy stands in for the system side: it records the method name and arguments, then
        // returns the default for the return type, so a method returning int gives 0 and one
        // returning an object gives null.
        IActivityManager system = (IActivityManager) Proxy.newProxyInstance(IActivityManager.class.getClassLoader(),
                new Class<?>[]{IActivityManager.class}, (proxy, method, args) -> {
                    systemCalls.add(new Object[]{method.getName(), args});
                    return ReflectionHelpers.defaultValueForType(method.getReturnType().getName());
                });
        // This must happen before startIn, since the host's hook wraps whatever the singleton
        // holds at that moment; the recorder then sits behind the hook and sees only what the hook
        // passes on.
        ReflectionHelpers.setField(amSingleton(), "mInstance", system);
    }

    @After
    public void tearDown() {
        System.clearProperty("robolectric.bindRealServices");
        for (java.lang.Process p : processes) {
            p.destroy();
        }
    }

    /**
     * The field is read anew on every call, so after startIn get() returns the hook's proxy rather
     * than the recorder.
     */
    static Singleton<?> amSingleton() {
        return ReflectionHelpers.getStaticField(ActivityManager.class, "IActivityManagerSingleton");
    }

    /** A running process of this name, as /proc shows it; gives its pid. */
    int spawn(String processName) throws Exception {
        // bash prints its own pid with echo $$, then exec replaces it with sleep under argv[0] set
        // to processName, keeping the same pid, so /proc/pid/cmdline ends up showing processName.
        java.lang.Process p = new ProcessBuilder("bash", "-c", "echo $$; exec -a " + processName + " sleep 300").start();
        processes.add(p);
        // The first output line is the pid printed before exec.
        String pid = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine().trim();
        // Until exec has run, cmdline still shows bash, so this polls every 10 ms until the
        // resolver reads processName; there is no time limit.
        while (!processName.equals(ProcessNameResolver.getProcessName(pid))) {
            Thread.sleep(10);
        }
        return Integer.parseInt(pid);
    }

    /** Starts the host as Android starts an application in the process of this name. */
    PluginApplication startIn(String processName) throws Exception {
        // From here on the host, asking /proc for the name of its own pid, finds processName.
        ShadowProcess.setPid(spawn(processName));
        PluginApplication app = new PluginApplication();
        // The base context is attached before onCreate, in the order Android uses when it starts
        // an application.
        app.attachBaseContext(context.getBaseContext());
        app.onCreate();
        // Runs the tasks that startup posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        if (!processName.contains("Plugin")) {
            List<?> stubProcesses = ReflectionHelpers.getField(ComponentManager.getInstance(context), "allProcesses");
            // In the main process the stub process list may still be empty when onCreate returns,
            // so this waits up to 200 × 10 ms = 2 s for it to fill.
            for (int i = 0; i < 200 && stubProcesses.isEmpty(); i++) {
                Thread.sleep(10);
            }
        }
        return app;
    }

    static Object handlerOf(Object hooked) {
        // Each hook is a java.lang.reflect.Proxy whose handler class tells which hook it is; a
        // service that was never hooked is no proxy, and this call then throws
        // IllegalArgumentException.
        return Proxy.getInvocationHandler(hooked);
    }

    @Test
    public void startInTheMainProcessHooksTheServicesAndStartsTheProcessManager() throws Exception {
        PluginApplication app = startIn(HOST);

        assertTrue(PluginApplication.getInstance() == app);
        assertTrue(handlerOf(amSingleton().get()) instanceof ActivityManagerProxy);
        Object pm = ReflectionHelpers.getStaticField(ActivityThread.class, "sPackageManager");
        assertTrue(handlerOf(pm) instanceof PackageManagerProxy);
        // The application's PackageManager must hold the same IPackageManager object as
        // ActivityThread, or lookups through context.getPackageManager() would skip the hook.
        assertTrue(ReflectionHelpers.getField(context.getPackageManager(), "mPM") == pm);
        assertTrue(handlerOf(ReflectionHelpers.getStaticField(NotificationManager.class, "sService")) instanceof NotificationManagerProxy);
        assertTrue(handlerOf(ReflectionHelpers.getStaticField(WindowManagerGlobal.class, "sWindowManagerService")) instanceof WindowManagerProxy);

        assertEquals("" + android.os.Process.myPid(), ProcessStore.getInstance(context).getMainProcess());
        assertNotNull(PluginServiceConnector.getInstance(context).getRemote());
        // The host's own screens still show through the hooked services.
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertEquals("123", ((TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
        // The main process lists exactly four stub processes, numbered 0 to 3.
        assertEquals(Arrays.asList(HOST + ":Plugin0", HOST + ":Plugin1", HOST + ":Plugin2", HOST + ":Plugin3"),
                ReflectionHelpers.getField(ComponentManager.getInstance(context), "allProcesses"));
    }

    /** Installs the test plug-in as its user would, and waits for the install to reach the host. */
    void install() throws Exception {
        PluginManager.getInstance().requestInstall(new File("target/test-plugin.apk").getAbsolutePath());
        // Polls up to 200 × 50 ms = 10 s until a class loader exists for the plug-in, idling the
        // main looper each round so callbacks posted there can run; a timeout is not reported here
        // but shows up as a later failed assertion.
        for (int i = 0; i < 200 && PluginManager.getInstance().getClassLoader(PLUGIN) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void anInstalledPluginIsKnownToThePackageManagerHook() throws Exception {
        startIn(HOST);
        install();

        assertTrue(new File(PluginPaths.getBaseApkPath(context, PLUGIN)).isFile());
        IPackageManager pm = (IPackageManager) ReflectionHelpers.getField(context.getPackageManager(), "mPM");
        PackageInfo info = pm.getPackageInfo(PLUGIN, PackageManager.GET_ACTIVITIES, 0);
        assertEquals("1.2", info.versionName);
        assertEquals(PLUGIN + ".MainActivity", info.activities[0].name);
        // Packages that are no plug-in's are answered by the system as before.
        assertEquals(HOST, pm.getApplicationInfo(HOST, 0L, 0).packageName);
        ActivityInfo task = pm.getActivityInfo(new ComponentName(PLUGIN, PLUGIN + ".TaskActivity"), 0L, 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, task.launchMode);
        assertEquals(PLUGIN + ".SyncService", pm.resolveIntent(new Intent(PLUGIN + ".SYNC"), null, 0L, 0).serviceInfo.name);
        List<?> found = pm.queryIntentActivities(new Intent(PLUGIN + ".OPEN"), null, 0L, 0).getList();
        assertEquals(PLUGIN + ".MainActivity", ((ResolveInfo) found.get(0)).activityInfo.name);
    }

    /**
     * Installs the plug-in. On a device the app's PackageManager, which ComponentManager asks,
     * hands its lookups to the hooked IPackageManager; Robolectric's answers from its own registry,
     * so the plug-in goes there as the hook reports it.
     */
    void installForComponentManager() throws Exception {
        install();
        IPackageManager pm = (IPackageManager) ReflectionHelpers.getField(context.getPackageManager(), "mPM");
        // Activities, services and receivers are all copied into Robolectric's registry, since the
        // OPEN, SYNC and PING intents in the tests resolve to each of these kinds.
        shadowOf(context.getPackageManager()).installPackage(pm.getPackageInfo(PLUGIN,
                PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES | PackageManager.GET_RECEIVERS, 0));
    }

    Object[] lastSystemCall(String method) {
        // Only the newest recorded call is checked, so each check must come straight after the
        // call it is about.
        Object[] call = systemCalls.get(systemCalls.size() - 1);
        assertEquals(method, call[0]);
        return (Object[]) call[1];
    }

    @Test
    public void startingAPluginComponentGoesToAStubComponentOfTheHost() throws Exception {
        startIn(HOST);
        installForComponentManager();
        IActivityManager am = (IActivityManager) amSingleton().get();

        am.startActivity(null, HOST, new Intent(PLUGIN + ".OPEN"), null, null, null, 0, 0, null, null);
        Object[] args = lastSystemCall("startActivity");
        // In the recorded startActivity arguments the intent is at index 2; for startService and
        // broadcastIntent it is at index 1.
        Intent stub = (Intent) args[2];
        assertEquals(HOST, stub.getComponent().getPackageName());
        assertTrue(stub.getComponent().getClassName(), stub.getComponent().getClassName().endsWith("$StdModeActivity"));
        assertEquals(new ComponentName(PLUGIN, PLUGIN + ".MainActivity"),
                ((Intent) stub.getParcelableExtra("com.pluginhost.OldIntent")).getComponent());
        assertTrue((stub.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The host's own activity is no plug-in's: its intent goes on as it is.
        Intent own = new Intent(context, TestActivity.class);
        am.startActivity(null, HOST, own, null, null, null, 0, 0, null, null);
        // The identity check shows the hook passed the very same Intent object through unchanged.
        assertTrue(lastSystemCall("startActivity")[2] == own);

        am.startService(null, new Intent(PLUGIN + ".SYNC"), null, false, HOST, null, 0);
        stub = (Intent) lastSystemCall("startService")[1];
        assertTrue(stub.getComponent().getClassName(), stub.getComponent().getClassName().contains("$StdService"));
        assertEquals(PLUGIN + ".SyncService",
                Intent.parseUri(stub.getStringExtra("com.pluginhost.OldIntent"), 0).getComponent().getClassName());

        am.broadcastIntent(null, new Intent(PLUGIN + ".PING"), null, null, 0, null, null, null, 0, null, false, false, 0);
        stub = (Intent) lastSystemCall("broadcastIntent")[1];
        assertTrue(stub.getComponent().getClassName(), stub.getComponent().getClassName().contains(".PluginReceiver"));
    }

    @Test
    public void startInAPluginProcessRecordsItsPid() throws Exception {
        startIn(HOST + ":Plugin1");

        assertTrue(handlerOf(amSingleton().get()) instanceof ActivityManagerProxy);
        assertEquals("" + android.os.Process.myPid(), ProcessStore.getInstance(context).readProcessFile());
        // A plug-in process records its own pid but leaves the main process empty.
        assertEquals("", ProcessStore.getInstance(context).getMainProcess());
    }

    @Test
    public void aFifthPluginProcessStopsTheOldest() throws Exception {
        startIn(HOST);
        ProcessStore store = ProcessStore.getInstance(context);
        int[] pids = new int[5];
        for (int i = 0; i < 5; i++) {
            // i % 4 gives the names Plugin0 to Plugin3 and then Plugin0 again for the fifth
            // process.
            pids[i] = spawn(HOST + ":Plugin" + (i % 4));
            store.addProcess(pids[i], null);
        }
        store.addProcess(pids[2], null);

        // Trace: the adds give 0,1,2,3,4; the fifth drops the oldest, leaving 1,2,3,4; adding
        // pids[2] again moves it to the end, giving 1,3,4,2.
        assertEquals(pids[1] + ";" + pids[3] + ";" + pids[4] + ";" + pids[2], store.readProcessFile());
        // The old process is stopped through the main looper, so looper time is advanced 2 s, and
        // the kill is then polled for up to 100 × 20 ms = 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (int i = 0; i < 100 && !ShadowProcess.wasKilled(pids[0]); i++) {
            Thread.sleep(20);
        }
        assertTrue(ShadowProcess.wasKilled(pids[0]));
        assertFalse(ShadowProcess.wasKilled(pids[1]));
    }

    @Test
    public void installedPluginsAreLoadedAgainAtTheNextStart() throws Exception {
        startIn(HOST);
        install();
        // Only PluginManager is reset, so the new instance has to find the plug-in again from what
        // install left on disk.
        PluginManager.instance = null;

        assertEquals(PLUGIN, PluginManager.getInstance().getParsedPackage(PLUGIN).getPackageName());
        assertNotNull(PluginManager.getInstance().getClassLoader(PLUGIN));
    }

    @Test
    public void aSingleTaskPluginActivityKeepsItsStubUntilReleased() throws Exception {
        startIn(HOST);
        installForComponentManager();
        IProcess processes = PluginServiceConnector.getInstance(context).getRemote();
        int pid = android.os.Process.myPid();
        ComponentName task = new ComponentName(PLUGIN, PLUGIN + ".TaskActivity");
        ComponentName other = new ComponentName(PLUGIN, PLUGIN + ".OtherTaskActivity");

        // The result is the name of the stub class given to the component; the last argument is
        // passed as 1 in every call here.
        String stub = processes.allocateProcess(pid, task, 1);
        assertTrue(stub, stub.contains("$TaskModeActivity"));
        // The stub's theme is the one the checked-in R names, under the same id.
        assertEquals(R.style.DroidPluginTheme, context.getPackageManager().getActivityInfo(new ComponentName(context, stub), 0).theme);
        // Asking again for the same single-task activity gives the same stub, while a different
        // task activity gets a different one.
        assertEquals(stub, processes.allocateProcess(pid, task, 1));
        String otherStub = processes.allocateProcess(pid, other, 1);
        assertTrue(otherStub, otherStub.contains("$TaskModeActivity") && !otherStub.equals(stub));

        assertEquals(stub, processes.releaseProcess(pid, task, 1));
        // The first release hands back the stub; once it is released, a second release gives "".
        assertEquals("", processes.releaseProcess(pid, task, 1));
    }
}
