package com.sybelio.library.im_module;

import com.sybelio.jzt.JobTestSupport;
import com.sybelio.library.im_module.config.AppResources;
import com.sybelio.library.im_module.socket.SocketManager;
import com.sybelio.stub.chat.ChatStubServer;

import java.util.concurrent.Callable;

/** Starts the chat stand-in with a parent, a teacher and their class group, and points the app at it. */
class ChatTestSupport {

    static ChatStubServer startServer() throws Exception {
        ChatStubServer server = ChatStubServer.start();
        server.addUser("p1", "sign-p1", "Parent One", 1, "");
        server.addUser("t1", "sign-t1", "Teacher One", 2, "");
        server.addGroup("g1", "Class One", "t1", "p1", "t1");
        AppResources.addressServer = server.addressUrl();
        AppResources.port = server.port();
        AppResources.imageUploadUrl = server.uploadUrl();
        AppResources.fileUploadUrl = server.uploadUrl();
        return server;
    }

    static void stopServer() {
        SocketManager.INSTANCE.disconnect();
        ChatStubServer.stop();
    }

    /** Waits until the app's user is logged in and its class group list has come back. */
    static boolean waitForGroupList() throws Exception {
        return waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // the conversations outlive a test, so the user's own join on this server is waited for too
                if (!ChatStubServer.get().isOnline("p1")) {
                    return false;
                }
                for (com.sybelio.library.im_module.sdk.bean.YIMConversation c : com.sybelio.library.im_module.sdk.IMConversationManager
                        .getInstance().getConversations(com.sybelio.library.im_module.sdk.bean.YIMConversationType.Group)) {
                    if ("Class One".equals(c.getName())) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /** Runs the main looper until the condition holds (JobTestSupport's wait: 30 s at most, else the test fails). */
    static boolean waitFor(Callable<Boolean> condition) throws Exception {
        JobTestSupport.waitFor(condition::call);
        return true;
    }
}
