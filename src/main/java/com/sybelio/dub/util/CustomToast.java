/*
 * A Toast that shows text inside an inflated custom layout, plus static factories that each reuse
 * one cached instance instead of building a new Toast on every call. A cached toast is rebuilt
 * only when the requested centering differs from its current gravity, and it is always built from
 * the application context. show does nothing while the text is empty, so a blank message never
 * pops up.
 */
package com.sybelio.dub.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sybelio.dub.R;
import com.sybelio.utils.StringUtils;

public class CustomToast extends Toast
{
    public View contentView;
    public TextView messageView;

    /**
     * The two caches are separate: stringToast serves makeToast and resourceToast serves
     * obtainToast, and they never share an instance.
     */
    private static Toast stringToast = null;
    private static Toast resourceToast = null;

    public CustomToast(Context context, int duration)
    {
        super(context);

        LayoutInflater mInflater = LayoutInflater.from(context);
        contentView = mInflater.inflate(R.layout.dubing_parent_custom_toast, null, false);
        messageView = (TextView) contentView.findViewById(R.id.dubing_custom_toast_message_text);

        // Because a custom view is set, the platform setText cannot find its own text view.
        // setText is therefore overridden below to write into messageView.
        setView(contentView);
    }

    public static synchronized Toast obtainToast(Context context, int duration, String string, int visibility, boolean center)
    {
        // Example: when the cached toast is not centered and center=true is asked for, the gravity
        // check fails and a new centered toast replaces it.
        if (resourceToast == null || center != (resourceToast.getGravity() == Gravity.CENTER))
        {
            Context appContext = context.getApplicationContext();
            resourceToast = new CustomToast(appContext, duration);
            if (center)
            {
                resourceToast.setGravity(Gravity.CENTER, 0, 0);
            }
        }

        resourceToast.setText(string);

        resourceToast.setDuration(visibility);

        return resourceToast;
    }

    public static synchronized Toast makeToast(Context context, String message, int duration)
    {
        return makeToast(context, message, duration, true);
    }

    public static synchronized Toast makeToast(Context context, int id, int duration)
    {
        return makeToast(context, id, duration, true);
    }

    public static synchronized Toast makeToast(Context context, int id, int duration, boolean center)
    {
        String message = "";
        if (context != null)
        {
            try{
                // A resource lookup that fails leaves message empty, and show then displays
                // nothing.
                message = context.getString(id);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return makeToast(context, message, duration, center);
    }

    public static synchronized Toast makeToast(Context context, String message, int duration, boolean center)
    {
        // The toast is reused across calls, so setting new text and duration on it changes a toast
        // that may already be on screen.
        if (stringToast == null || center != (stringToast.getGravity() == Gravity.CENTER))
        {
            stringToast = new CustomToast(context.getApplicationContext(), 0);
            if (center)
            {
                stringToast.setGravity(Gravity.CENTER, 0, 0);
            }
        }

        stringToast.setText(message);
        stringToast.setDuration(duration);

        return stringToast;
    }

    @Override
    public void setText(CharSequence sequence)
    {
        if (messageView != null)
        {
            messageView.setText(sequence);
        }
    }

    @Override
    public void show()
    {
        if (!StringUtils.isEmpty(messageView.getText().toString()))
        {
            super.show();
        }
    }
}
