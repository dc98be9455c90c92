/*
 * Builds a vote panel from the builder's options, with one bubble per option plus a submit button.
 * Each option's enabled flag is its selected state. A tap changes the flags according to the
 * select mode and then rebuilds every bubble from scratch, which also re-checks the submit button.
 * Submitting passes the whole options list, so the listener reads the flags to find the choices,
 * and createView() must run first because it creates the container and button that
 * refreshOptions() writes to.
 */
package com.sybelio.library.live.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.library.live_module.R;
import com.sybelio.library.live_module.kodec.VoteType;
import com.sybelio.library.live_module.model.AuthToken;

import java.util.List;

public class VoteView {

    private Context context;
    public VoteType voteType;
    public List<AuthToken> options;
    public List<String> labels;

    private View rootView;
    private LinearLayout optionContainer;
    private TextView submitButton;

    /**
     * The option picked last in single mode; it is the one cleared when another option is picked.
     */
    private AuthToken selectedOption;

    public VoteView(VoteViewBuilder builder) {
        this.context = builder.context;
        this.voteType = builder.voteType;
        this.options = builder.options;
        this.labels = builder.labels;
    }

    public View createView() {
        rootView = View.inflate(context, R.layout.vote_view, null);
        optionContainer = (LinearLayout) rootView.findViewById(R.id.vote_container);
        submitButton = (TextView) rootView.findViewById(R.id.live_tx_submit_vote);

        refreshOptions();

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Sends every option, whether chosen or not.
                    listener.onSubmit(options);
                }
            }
        });

        return rootView;
    }

    private void refreshOptions() {
        // Clearing first keeps each rebuild from adding a second set of bubbles.
        optionContainer.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        if (options != null && options.size() > 0) {
            for (int index = 0; index < options.size(); index++) {

                View view = View.inflate(context, R.layout.live_vote_item_horizontal, null);

                final AuthToken option = options.get(index);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In single mode, tapping an option that is already chosen does nothing,
                        // so it cannot be unchosen; choosing B after A enables B, disables A and
                        // records B as selectedOption.
                        if (getSelectMode(voteType) == VoteSelectMode.SINGLE) {
                            if (!option.isEnabled()) {
                                option.setEnabled(true);

                                if (selectedOption != null) {
                                    selectedOption.setEnabled(false);
                                }

                                selectedOption = option;
                                // Rebuilding replaces the tapped view, so new click handlers are
                                // bound to fresh views each time.
                                refreshOptions();
                            }
                        } else if (getSelectMode(voteType) == VoteSelectMode.MULTIPLE) {
                            // In multiple mode each tap toggles only that option, so A and C can
                            // both be on.
                            option.setEnabled(!option.isEnabled());
                            refreshOptions();
                        }
                    }
                });

                TextView optionText = (TextView) view.findViewById(R.id.tv_option);
                optionText.setText(option.getToken());
                // The pressed bubble marks an enabled option and the normal bubble marks a
                // disabled one.
                optionText.setBackgroundResource(
                        option.isEnabled() ? R.drawable.live_bubble_landscape_press : R.drawable.live_bubble_landscape_normal
                );

                if (index == options.size()) {
                    params.rightMargin = 0;
                } else {
                    params.rightMargin = 30;
                }

                optionContainer.addView(view, params);
            }
        }

        updateSubmitButton(submitButton);
    }

    public View getView() {
        return rootView;
    }

    private void updateSubmitButton(TextView button) {
        boolean atLeastOne = false;
        // A null or empty list disables the button; this runs after every rebuild.
        if (options != null) {
            for (AuthToken option : options) {
                if (option.isEnabled()) {
                    atLeastOne = true;
                    break;
                }
            }
        }

        // One enabled option is enough to turn the button on, with the focused text colour and
        // background.
        if (atLeastOne) {
            button.setEnabled(true);
            button.setTextColor(Color.parseColor("#CD620B"));
            button.setBackgroundResource(R.drawable.live_vote_button_focused_short);
        } else {
            button.setEnabled(false);
            button.setTextColor(Color.GRAY);
            button.setBackgroundResource(R.drawable.live_vote_button_unfocused_short);
        }
    }

    private VoteSubmitListener listener;

    public void setListener(VoteSubmitListener listener) {
        this.listener = listener;
    }

    public interface VoteSubmitListener {

        void onSubmit(List<AuthToken> options);
    }

    /**
     * Only MULTIPLE_CHOICE and NO_RIGHT_CHOICE_MULTI allow several choices; a null type and every
     * other type fall back to single choice.
     */
    public VoteSelectMode getSelectMode(VoteType voteType) {
        VoteSelectMode mode;
        if (voteType == null) {
            mode = VoteSelectMode.SINGLE;
        } else {
            switch (voteType) {
                case MULTIPLE_CHOICE:
                case NO_RIGHT_CHOICE_MULTI:
                    mode = VoteSelectMode.MULTIPLE;
                    break;
                default:
                    mode = VoteSelectMode.SINGLE;
                    break;
            }
        }
        return mode;
    }

    public enum VoteSelectMode {
        SINGLE,
        MULTIPLE
    }

    /**
     * Collects the constructor's inputs. build() makes a new VoteView on each call, and the
     * options list is handed over by reference, so the view and the caller share one list and its
     * flags.
     */
    public static class VoteViewBuilder {

        private Context context;
        private VoteType voteType;
        private List<AuthToken> options;
        private List<String> labels;

        public VoteViewBuilder(Context context) {
            this.context = context;
        }

        public VoteViewBuilder setVoteType(VoteType voteType) {
            this.voteType = voteType;
            return this;
        }

        public VoteViewBuilder setOptions(List<AuthToken> options) {
            this.options = options;
            return this;
        }

        public VoteViewBuilder setLabels(List<String> labels) {
            this.labels = labels;
            return this;
        }

        public VoteView build() {
            return new VoteView(this);
        }
    }
}
