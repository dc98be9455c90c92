/*
 * Implements the book-reading interface by checking the caller's input and then launching the
 * reading, speech, tape and video screens through Intents. The target Activity classes of those
 * Intents are looked up by name at runtime. Convenience overloads fill in defaults (FULL open
 * type, null Serializable, a default module name or a chosen class) and pass the call on to one of
 * the full openBook methods or one of the two openModule helpers. Those report the result through
 * onSuccess or through onError with a numeric code. Overloads taking a ModuleListener first store
 * it in the SDK service's module-listener map under bookID, and the remaining methods forward book
 * state, sync, listing and deletion to BookManager and FlippedjxbFile.
 */
package com.galveren.ienglish.facade;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galveren.flippedjxb.sdk.Help.FlippedConstans;
import com.galveren.flippedjxb.sdk.Listener.DeleteSingleFileListener;
import com.galveren.flippedjxb.sdk.Listener.ModuleListener;
import com.galveren.flippedjxb.sdk.Listener.SynDownloadListener;
import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApiImpl;
import com.galveren.flippedjxb.sdk.book.BookManager;
import com.galveren.flippedjxb.sdk.data.FileState;
import com.galveren.flippedjxb.sdk.data.FlippedjxbFile;
import com.galveren.flippedjxb.utils.SDKUtils;
import com.galveren.ienglish.Listener.IFlipped;
import com.galveren.ienglish.Listener.OpenListener;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 点读库类的实现
 */
public class FlippedFacade implements IFlipped {

    /**
     * Opens the whole book with no extra payload by delegating to the five-argument OpenListener
     * overload with FULL type and a null Serializable.
     */
    @Override
    public void openBook(Context context, String bookID, OpenListener listener) {
        openBook(context, bookID, FlippedConstans.OPENBOOK_TYPE.FULL, null, listener);
    }

    /**
     * Like the three-argument form, but with a caller-chosen open type; still passes a null
     * Serializable.
     */
    @Override
    public void openBook(Context context, String bookID, FlippedConstans.OPENBOOK_TYPE type, OpenListener listener) {
        openBook(context, bookID, type, null, listener);
    }

    /**
     * Stores the listener before any validation, so the map entry for bookID is written even when
     * the open then fails. It then runs the same checks as the Serializable variant but puts no
     * "ser" extra.
     */
    @Override
    public void openBook(Context context, String bookID, FlippedConstans.OPENBOOK_TYPE type, ModuleListener listener) {
        SDKClient.getService(FlippedjxbApi.class).getModuleListeners().put(bookID, listener);

        // code stays 0 and errorMsg stays empty only on success; the final check treats an empty
        // errorMsg as the success signal.
        int code = 0;
        String errorMsg = "";
        FlippedjxbApiImpl api = new FlippedjxbApiImpl();
        // Checks run in a fixed order and only the first failure is reported: 9005 for a null
        // context, 9006 for a null or empty bookID, 9007 for an unavailable book, 9013 for a
        // permission message and 9004 for a missing activity class. For example, a valid context
        // with bookID "" yields 9006 without consulting the book store.
        if (context == null) {
            errorMsg = "上下文为空";
            code = 9005;
        } else if (TextUtils.isEmpty(bookID)) {
            errorMsg = "BookID为空";
            code = 9006;
        } else if (!api.isBookAvailable(context, bookID)) {
            errorMsg = "书本不存在";
            code = 9007;
        } else {
            // checkPermission returns a failure message, and an empty or null result means the
            // check passed. The same variable feeds the final error check, so a permission message
            // is reported with code 9013.
            errorMsg = SDKUtils.checkPermission(context);
            if (!TextUtils.isEmpty(errorMsg)) {
                code = 9013;
            } else {
                try {
                    // Loading the screen by name means this facade has no compile-time link to it;
                    // if the class is absent, ClassNotFoundException becomes code 9004 instead of
                    // a crash.
                    Class<?> aclass = Class.forName("com.galveren.ienglish.book.activity.BookContentActivity");
                    Intent intent = new Intent(context, aclass);
                    // NEW_TASK is needed because the caller's Context need not be an Activity, and
                    // Android rejects startActivity from a non-Activity context without it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("bookID", bookID);
                    // type must be non-null on this path because its toString value is sent as the
                    // "type" extra.
                    intent.putExtra("type", type.toString());
                    context.startActivity(intent);
                    // onSuccess fires as soon as startActivity returns, so it signals that the
                    // Intent was dispatched, not that the screen has loaded.
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } catch (ClassNotFoundException e) {
                    errorMsg = "请集成点读类SDK(若您不是开发者，请联系应用提供商)";
                    code = 9004;
                }
            }
        }

        // Errors reach the caller only when a listener was given; with a null listener, failures
        // pass silently.
        if (!TextUtils.isEmpty(errorMsg) && listener != null) {
            listener.onError(code, errorMsg);
        }
    }

    /**
     * Full-type open that carries the caller's Serializable through to the screen.
     */
    @Override
    public void openBook(Context context, String bookID, Serializable ser, OpenListener listener) {
        openBook(context, bookID, FlippedConstans.OPENBOOK_TYPE.FULL, ser, listener);
    }

    /**
     * Same validation order and codes as the ModuleListener variant, and it also puts the caller's
     * Serializable under "ser", even when it is null.
     */
    @Override
    public void openBook(Context context, String bookID, FlippedConstans.OPENBOOK_TYPE type, Serializable ser, OpenListener listener) {
        int code = 0;
        String errorMsg = "";
        FlippedjxbApiImpl api = new FlippedjxbApiImpl();
        if (context == null) {
            errorMsg = "上下文为空";
            code = 9005;
        } else if (TextUtils.isEmpty(bookID)) {
            errorMsg = "BookID为空";
            code = 9006;
        } else if (!api.isBookAvailable(context, bookID)) {
            errorMsg = "书本不存在";
            code = 9007;
        } else {
            errorMsg = SDKUtils.checkPermission(context);
            if (!TextUtils.isEmpty(errorMsg)) {
                code = 9013;
            } else {
                try {
                    Class<?> aclass = Class.forName("com.galveren.ienglish.book.activity.BookContentActivity");
                    Intent intent = new Intent(context, aclass);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("bookID", bookID);
                    intent.putExtra("ser", ser);
                    intent.putExtra("type", type.toString());
                    context.startActivity(intent);
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } catch (ClassNotFoundException e) {
                    errorMsg = "请集成点读类SDK(若您不是开发者，请联系应用提供商)";
                    code = 9004;
                }
            }
        }

        if (!TextUtils.isEmpty(errorMsg) && listener != null) {
            listener.onError(code, errorMsg);
        }
    }

    /**
     * Delegates with a null Serializable to the OpenListener overload below.
     */
    @Override
    public void openSpeechByTest(Context context, String bookID, String moduleName, String voiceName, OpenListener listener) {
        openSpeechByTest(context, bookID, moduleName, voiceName, null, listener);
    }

    /**
     * Registers the listener and replaces an empty moduleName with the first module and unit. It
     * then opens SpeechActivity with the test title, which sends openModule into its titled branch
     * with an "action" extra.
     */
    @Override
    public void openSpeechByTest(Context context, String bookID, String moduleName, String voiceName, ModuleListener listener) {
        SDKClient.getService(FlippedjxbApi.class).getModuleListeners().put(bookID, listener);

        String title = "测语音";
        String className = "com.galveren.ienglish.speech.activity.SpeechActivity";
        if (TextUtils.isEmpty(moduleName)) moduleName = "MODULE 1 - Unit 1";
        openModule(context, bookID, moduleName, voiceName, listener, title, className, null);
    }

    /**
     * Same flow as the ModuleListener variant, except that it registers no listener and forwards
     * the caller's Serializable.
     */
    @Override
    public void openSpeechByTest(Context context, String bookID, String moduleName, String voiceName, Serializable ser, OpenListener listener) {

        String title = "测语音";
        String className = "com.galveren.ienglish.speech.activity.SpeechActivity";
        if (TextUtils.isEmpty(moduleName)) moduleName = "MODULE 1 - Unit 1";
        openModule(context, bookID, moduleName, voiceName, listener, title, className, ser);
    }

    /**
     * Delegates with a null Serializable to the OpenListener overload below.
     */
    @Override
    public void openSpeechByPractice(Context context, String bookID, String moduleName, String voiceName, OpenListener listener) {
        openSpeechByPractice(context, bookID, moduleName, voiceName, null, listener);
    }

    /**
     * Differs from the speech test only in the practice title sent as "action"; both open the same
     * SpeechActivity with the same module default.
     */
    @Override
    public void openSpeechByPractice(Context context, String bookID, String moduleName, String voiceName, ModuleListener listener) {
        SDKClient.getService(FlippedjxbApi.class).getModuleListeners().put(bookID, listener);

        String title = "练口语";
        String className = "com.galveren.ienglish.speech.activity.SpeechActivity";
        if (TextUtils.isEmpty(moduleName)) moduleName = "MODULE 1 - Unit 1";
        openModule(context, bookID, moduleName, voiceName, listener, title, className, null);
    }

    /**
     * Practice launch with the caller's Serializable and no listener registration.
     */
    @Override
    public void openSpeechByPractice(Context context, String bookID, String moduleName, String voiceName, Serializable ser, OpenListener listener) {

        String title = "练口语";
        String className = "com.galveren.ienglish.speech.activity.SpeechActivity";
        if (TextUtils.isEmpty(moduleName)) moduleName = "MODULE 1 - Unit 1";
        openModule(context, bookID, moduleName, voiceName, listener, title, className, ser);
    }

    /**
     * Delegates with a null Serializable to the OpenListener overload below.
     */
    @Override
    public void openSpeechByTalk(Context context, String bookID, String moduleName, String voiceName, OpenListener listener) {
        openSpeechByTalk(context, bookID, moduleName, voiceName, null, listener);
    }

    /**
     * Chooses the screen from the inputs: if either voiceName or moduleName is empty, the video
     * list opens, and only when both are set does it open the role-talk choices. For example,
     * moduleName "M1" with voiceName "" opens the list. The title is null, so openModule sends no
     * "action" extra.
     */
    @Override
    public void openSpeechByTalk(Context context, String bookID, String moduleName, String voiceName, ModuleListener listener) {
        SDKClient.getService(FlippedjxbApi.class).getModuleListeners().put(bookID, listener);

        String title = null;
        String className;
        if (TextUtils.isEmpty(voiceName) || TextUtils.isEmpty(moduleName)) {
            className = "com.galveren.ienglish.speech.activity.VideoListActivity";
        } else {
            className = "com.galveren.ienglish.speech.activity.RoleTalkChoicesActivity";
        }
        openModule(context, bookID, moduleName, voiceName, listener, title, className, null);
    }

    /**
     * Same screen choice as the ModuleListener variant, with the caller's Serializable forwarded
     * and no listener registration.
     */
    @Override
    public void openSpeechByTalk(Context context, String bookID, String moduleName, String voiceName, Serializable ser, OpenListener listener) {

        String title = null;
        String className;
        if (TextUtils.isEmpty(voiceName) || TextUtils.isEmpty(moduleName)) {
            className = "com.galveren.ienglish.speech.activity.VideoListActivity";
        } else {
            className = "com.galveren.ienglish.speech.activity.RoleTalkChoicesActivity";
        }
        openModule(context, bookID, moduleName, voiceName, listener, title, className, ser);
    }

    @Override
    public void openTape(Context context, String bookID, String moduleName, String voiceName, OpenListener listener) {
        openTape(context, bookID, moduleName, voiceName, null, listener);
    }

    /**
     * The tape screen gets no title and no module-name default. Here the listener is stored only
     * after openModule returns, and openModule calls the passed listener directly.
     */
    @Override
    public void openTape(Context context, String bookID, String moduleName, String voiceName, ModuleListener listener) {
        String className = "com.galveren.ienglish.recorde.ListenTapeActivity";
        String title = null;
        openModule(context, bookID, moduleName, voiceName, listener, title, className, null);

        SDKClient.getService(FlippedjxbApi.class).getModuleListeners().put(bookID, listener);
    }

    /**
     * Tape launch with the caller's Serializable and no listener registration.
     */
    @Override
    public void openTape(Context context, String bookID, String moduleName, String voiceName, Serializable ser, OpenListener listener) {
        String className = "com.galveren.ienglish.recorde.ListenTapeActivity";
        String title = null;
        openModule(context, bookID, moduleName, voiceName, listener, title, className, ser);
    }

    /**
     * Delegates with a null Serializable to the OpenListener overload below.
     */
    @Override
    public void openVideo(Context context, String bookID, String moduleName, String voiceName, OpenListener listener) {
        openVideo(context, bookID, moduleName, voiceName, null, listener);
    }

    /**
     * Uses the same choice rule as the talk variant, but in the video package: an empty voiceName
     * or moduleName opens the video list, and otherwise the watch screen opens for that module and
     * voice.
     */
    @Override
    public void openVideo(Context context, String bookID, String moduleName, String voiceName, ModuleListener listener) {
        SDKClient.getService(FlippedjxbApi.class).getModuleListeners().put(bookID, listener);

        String className;
        String title = null;
        if (TextUtils.isEmpty(voiceName) || TextUtils.isEmpty(moduleName)) {
            className = "com.galveren.ienglish.video.activity.VideoListActivity";
        } else {
            className = "com.galveren.ienglish.video.activity.WatchVideoActivity";
        }
        openModule(context, bookID, moduleName, voiceName, listener, title, className, null);
    }

    /**
     * Same choice as above, with the caller's Serializable forwarded and no listener registration.
     */
    @Override
    public void openVideo(Context context, String bookID, String moduleName, String voiceName, Serializable ser, OpenListener listener) {
        String className;
        String title = null;
        if (TextUtils.isEmpty(voiceName) || TextUtils.isEmpty(moduleName)) {
            className = "com.galveren.ienglish.video.activity.VideoListActivity";
        } else {
            className = "com.galveren.ienglish.video.activity.WatchVideoActivity";
        }
        openModule(context, bookID, moduleName, voiceName, listener, title, className, ser);
    }

    /**
     * Bad arguments throw here instead of going to a listener; bookID is checked first, so when
     * both are null the message names bookID.
     */
    @Override
    public FileState getBookState(Context context, String bookID) {
        if (bookID == null)
            throw new IllegalArgumentException("bookID is null");
        if (context == null)
            throw new IllegalArgumentException("Context is null");

        return BookManager.getBookState(context, bookID);
    }

    /**
     * Throws if bookID is null, if the current user's third-party ID is empty, or if context is
     * null; only then does it ask BookManager to sync.
     */
    @Override
    public void syncBookInfo(Context context, String bookID) {
        if (bookID == null)
            throw new IllegalArgumentException("bookID is null");
        if (TextUtils.isEmpty(SDKClient.getService(FlippedjxbApi.class).getCurrentUser(context).getThirdID()))
            throw new IllegalArgumentException("userID is null");
        if (context == null)
            throw new IllegalArgumentException("Context is null");

        BookManager.syncBookInfo(context, bookID);
    }

    /**
     * Only context is validated; the listener is forwarded as given, possibly null.
     */
    @Override
    public void syncDownloadInfo(Context context, SynDownloadListener listener) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        BookManager.syncDownloadInfo(context, listener);
    }

    /**
     * The cast selects the listener overload, because a bare null would match both it and the
     * parent/child String overload and fail to compile.
     */
    @Override
    public void DeleteFlippedResource(Context context, String absolutePath) {
        DeleteFlippedResource(context, absolutePath, (DeleteSingleFileListener) null);
    }

    @Override
    public void DeleteFlippedResource(Context context, String absolutePath, DeleteSingleFileListener listener) {
        // The single absolute path is wrapped in a FlippedjxbFile, and deleteFile gets the fixed
        // argument 2 along with the listener.
        FlippedjxbFile flippedjxbFile = new FlippedjxbFile(absolutePath);
        flippedjxbFile.deleteFile(context, 2, listener);
    }

    /**
     * Passes a null listener; with four arguments only one overload fits, so no cast is needed.
     */
    @Override
    public void DeleteFlippedResource(Context context, String parentPath, String childPath) {
        DeleteFlippedResource(context, parentPath, childPath, null);
    }

    @Override
    public void DeleteFlippedResource(Context context, String parentPath, String childPath, DeleteSingleFileListener listener) {
        // Uses an empty FlippedjxbFile and hands both path parts to deleteFile instead of joining
        // them here.
        FlippedjxbFile flippedjxbFile = new FlippedjxbFile();
        flippedjxbFile.deleteFile(context, parentPath, childPath, listener);
    }

    @Override
    public ArrayList<String> getAllBooks(Context context) {
        // Throws on a null context; otherwise returns BookManager's list as given.
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        return BookManager.getAllBooks(context);
    }

    /**
     * 按类名打开模块页面
     */
    private void openModule(Context context, String bookID, String moduleName, String voiceName, OpenListener listener, String title, String className, Serializable ser) {
        // Unlike openBook, this does not check book availability, so after the context, bookID and
        // permission checks, any launch problem is limited to a missing class (code 9004).
        String errorMsg = "";
        int code = 0;
        if (context == null) {
            errorMsg = "上下文为空";
            code = 9005;
        } else if (TextUtils.isEmpty(bookID)) {
            errorMsg = "BookID为空";
            code = 9006;
        } else {
            errorMsg = SDKUtils.checkPermission(context);
            if (!TextUtils.isEmpty(errorMsg)) {
                code = 9013;
            } else if (TextUtils.isEmpty(title)) {
                try {
                    Class<?> aclass = Class.forName(className);
                    Intent intent = new Intent(context, aclass);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("bookID", bookID);
                    intent.putExtra("moduleName", moduleName);
                    intent.putExtra("voiceName", voiceName);
                    // ser is always written, so the target screen receives the key even when its
                    // value is null.
                    intent.putExtra("ser", ser);
                    context.startActivity(intent);
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } catch (ClassNotFoundException e) {
                    errorMsg = "未集成该SDK(若您不是开发者，请联系应用提供商)";
                    code = 9004;
                }
            } else {
                try {
                    Class<?> aclass = Class.forName(className);
                    Intent intent = new Intent(context, aclass);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("bookID", bookID);
                    intent.putExtra("action", title);
                    intent.putExtra("voiceName", voiceName);
                    intent.putExtra("moduleName", moduleName);
                    intent.putExtra("ser", ser);
                    context.startActivity(intent);
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } catch (ClassNotFoundException e) {
                    errorMsg = "请集成评测类SDK(若您不是开发者，请联系应用提供商)";
                    code = 9004;
                }
            }
        }

        if (!TextUtils.isEmpty(errorMsg) && listener != null) {
            listener.onError(code, errorMsg);
        }
    }

    /**
     * 按类名打开模块页面
     */
    private void openModule(Context context, String bookID, String moduleName, String voiceName, ModuleListener listener, String title, String className, Serializable ser) {
        // The ModuleListener counterpart of the helper above, with identical checks, extras,
        // messages and codes; the listener's parameter type decides which one a caller reaches.
        String errorMsg = "";
        int code = 0;
        if (context == null) {
            errorMsg = "上下文为空";
            code = 9005;
        } else if (TextUtils.isEmpty(bookID)) {
            errorMsg = "BookID为空";
            code = 9006;
        } else {
            errorMsg = SDKUtils.checkPermission(context);
            if (!TextUtils.isEmpty(errorMsg)) {
                code = 9013;
            } else if (TextUtils.isEmpty(title)) {
                try {
                    Class<?> aclass = Class.forName(className);
                    Intent intent = new Intent(context, aclass);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("bookID", bookID);
                    intent.putExtra("moduleName", moduleName);
                    intent.putExtra("voiceName", voiceName);
                    intent.putExtra("ser", ser);
                    context.startActivity(intent);
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } catch (ClassNotFoundException e) {
                    errorMsg = "未集成该SDK(若您不是开发者，请联系应用提供商)";
                    code = 9004;
                }
            } else {
                try {
                    Class<?> aclass = Class.forName(className);
                    Intent intent = new Intent(context, aclass);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("bookID", bookID);
                    intent.putExtra("action", title);
                    intent.putExtra("voiceName", voiceName);
                    intent.putExtra("moduleName", moduleName);
                    intent.putExtra("ser", ser);
                    context.startActivity(intent);
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } catch (ClassNotFoundException e) {
                    errorMsg = "请集成评测类SDK(若您不是开发者，请联系应用提供商)";
                    code = 9004;
                }
            }
        }

        // As in the other helper, failures pass silently when no listener was given.
        if (!TextUtils.isEmpty(errorMsg) && listener != null) {
            listener.onError(code, errorMsg);
        }
    }
}
