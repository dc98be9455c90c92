/*
 * Reloads the inherited web view on each resume while visibleToUser, isAdded and
 * interactionEnabled all hold; any exception from the check or reload is logged, not thrown.
 */
package com.sybelio.ai.fragment;

import android.util.Log;

import com.sybelio.jzt.webkit.fragment.CommonWebViewFragment;

public class AiWebViewFragment extends CommonWebViewFragment {

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (visibleToUser && isAdded() && interactionEnabled) {
                webView.reload();
                Log.e("AiWebViewFragment", "reload");
            }
        } catch (Exception e) {
            Log.e("AiWebViewFragment", e.getMessage(), e);
        }
    }

}
