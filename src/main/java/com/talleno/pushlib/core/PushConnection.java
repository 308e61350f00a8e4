package com.talleno.pushlib.core;

import android.content.Context;

import com.google.gson.Gson;
import com.talleno.cbase.http.BaseResponse;
import com.talleno.pushlib.inject.PushComponentHolder;
import com.talleno.pushlib.inject.api.AccountApi;
import com.talleno.pushlib.model.LoginParams;
import com.talleno.pushlib.model.PushConfig;
import com.talleno.pushlib.model.PushParams;
import com.talleno.pushlib.model.RegisterInfo;
import com.talleno.pushlib.model.RequestData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

/**
 * The long connection to the push server. The app's server tells where that is
 * (AccountApi.getRegisterInfo with the user's xid, the config's app key). The connection is a
 * socket there carrying one JSON object a line: the client sends RequestData (the login with the
 * registration's id and token, then a heartbeat each heartbeat period); the server answers them and
 * sends each message as a PushParams, whose action the listener gets. A connection that breaks, or
 * that stays silent for a heartbeat period and the timeout, is opened again after the reconnect
 * delay; after maxRetries failures in a row it stays closed until connect() is called again.
 */
public class PushConnection {

    /**
     * Command codes written into RequestData: the login comes first on each socket, then the
     * heartbeats.
     */
    public static final int COMMAND_LOGIN = 1;
    public static final int COMMAND_HEARTBEAT = 2;

    @Inject
    AccountApi accountApi;

    private final PushConfig config;
    private final Listener listener;
    private final Gson gson = new Gson();
    private volatile Thread worker;
    private volatile boolean closed;
    private volatile Socket socket;
    private Writer writer;
    /**
     * Counts up from 1 over the whole object, across sessions, and is only touched under the gson
     * lock.
     */
    private int rId;

    public interface Listener {
        void onMessage(PushParams push);
    }

    public PushConnection(Context context, PushConfig config, Listener listener) {
        PushComponentHolder.getComponent(context).injectMessage(this);
        this.config = config;
        this.listener = listener;
    }

    /**
     * Opens the connection unless it is open or being opened.
     */
    public synchronized void connect() {
        // A worker left alive by close() is replaced. It leaves its loop because it is no longer
        // the worker.
        if (worker != null && worker.isAlive() && !closed) {
            return;
        }
        closed = false;
        worker = new Thread("PushConnection") {
            @Override
            public void run() {
                keepConnected();
            }
        };
        worker.start();
    }

    public synchronized void close() {
        // Set before the socket closes so the worker, woken from a read or the reconnect sleep,
        // sees it and stops.
        closed = true;
        closeSocket();
        if (worker != null) {
            worker.interrupt();
        }
    }

    private void keepConnected() {
        int failures = 0;
        // With maxRetries 3 the worker gives up after the fourth failure in a row.
        while (!closed && worker == Thread.currentThread() && failures <= config.getMaxRetries()) {
            try {
                // A session that the server answered counts as a good one.
                failures = session(register()) ? 0 : failures + 1;
            } catch (Exception e) {
                PushUtil.log("push connection failed: " + e);
                failures++;
            }
            closeSocket();
            try {
                Thread.sleep(config.getReconnectDelay());
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private RegisterInfo register() {
        BaseResponse<RegisterInfo> response = accountApi.getRegisterInfo(config.getAppKey()).toBlocking().first();
        if (!response.isSuccess() || response.getData() == null) {
            throw new IllegalStateException("no push server: " + response.getDesc());
        }
        return response.getData();
    }

    /**
     * Runs until the server closes the connection; true if it answered at all.
     */
    private boolean session(RegisterInfo info) throws IOException {
        Socket socket = new Socket();
        // Published before the closed check, so a racing close() either finds this socket or is
        // seen here.
        this.socket = socket;
        if (closed) {
            return false;
        }
        socket.connect(new InetSocketAddress(info.getHost(), info.getPort()), (int) config.getTimeoutMillis());
        long period = config.getHeartbeatSeconds() * 1000L;
        // Read timeout of one period plus the timeout: 30 s heartbeats and 10,000 ms give 40,000
        // ms of silence before the read fails.
        socket.setSoTimeout((int) (period + config.getTimeoutMillis()));
        writer = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
        BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
        send(COMMAND_LOGIN, new LoginParams(info.getId(), info.getToken()));
        // Daemon timer. The first heartbeat goes out one period after the login.
        Timer heartbeat = new Timer(true);
        heartbeat.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    send(COMMAND_HEARTBEAT, null);
                } catch (IOException e) {
                    // Closing the socket ends the blocked read below, and with it the session.
                    closeSocket();
                }
            }
        }, period, period);
        boolean answered = false;
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                answered = true;
                PushParams push = gson.fromJson(line, PushParams.class);
                if (push != null && push.getAction() != null) {
                    listener.onMessage(push);
                }
            }
        } catch (IOException e) {
            // A session with no line yet counts as a failure. A drop after any line returns true
            // and resets the failure count.
            if (!answered) {
                throw e;
            }
            PushUtil.log("push connection dropped: " + e);
        } finally {
            heartbeat.cancel();
        }
        return answered;
    }

    private void send(int command, Object param) throws IOException {
        // The worker and the heartbeat timer both write. The lock keeps lines whole and request
        // ids in order.
        synchronized (gson) {
            writer.write(gson.toJson(new RequestData<Object>().setCommand(command).setrId(++rId).setParam(param)) + "\n");
            writer.flush();
        }
    }

    private void closeSocket() {
        Socket socket = this.socket;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                PushUtil.log("push connection close: " + e);
            }
        }
    }
}
