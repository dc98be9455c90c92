/*
 * Builds a voting panel. A Builder collects the context, vote type, options, orientation and
 * answer labels, and the constructor copies them into fields. getView inflates a portrait or
 * landscape layout pinned to the parent's bottom, fills a grid through a VoteOptionAdapter and
 * wires the submit button. Each adapter selection change calls updateSubmitState, which restyles
 * the button. getContentView returns null until getView has run, and the click reads the listener
 * field only when clicked, so setOnSubmitListener may be called before or after getView.
 */
package com.sybelio.library.live_module.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.library.live_module.R;
import com.sybelio.library.live_module.adapter.VoteOptionAdapter;
import com.sybelio.library.live_module.kodec.VoteType;
import com.sybelio.library.live_module.model.AuthToken;
import com.sybelio.library.live_module.util.PacketCodec;

import java.util.List;

public class VoteView {

    public enum Orientation {
        HORIZONTAL,
        VERTICAL,
    }

    public enum SelectMode {
        SINGLE,
        MULTIPLE,
    }

    // ======= FOR Builder ==========
    public static class Builder {
        private Context context;
        private VoteType voteType;
        private List<AuthToken> options;
        private Orientation orientation;
        private List<String> labels;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setType(VoteType voteType) {
            this.voteType = voteType;
            return this;
        }

        public Builder setOptions(List<AuthToken> options) {
            this.options = options;
            return this;
        }

        public Builder setOrientation(Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setRightAnswers(List<String> labels) {
            this.labels = labels;
            return this;
        }

        public VoteView build() {
            VoteView voteView = new VoteView(this);
            return voteView;
        }
    }
    // ======= FOR Builder ==========

    private Context context;
    public VoteType type;
    public List<AuthToken> options;
    public List<String> rightAnswers;
    private Orientation orientation;

    private View rootView;
    private TextView submitButton;

    public interface OnSubmitListener {
        void onSubmit(List<AuthToken> selected);
    }

    private OnSubmitListener listener;

    /**
     * Fields are copied without checks, so options must be set on the Builder before getView,
     * which reads its size and iterates it.
     */
    public VoteView(Builder builder) {
        this.context = builder.context;
        this.type = builder.voteType;
        this.options = builder.options;
        this.orientation = builder.orientation;
        this.rightAnswers = builder.labels;
    }

    public View getView() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // Any value other than VERTICAL, including a null orientation never set on the Builder,
        // selects the landscape layout.
        if (orientation == Orientation.VERTICAL) {
            rootView = View.inflate(context, R.layout.live_vote_portrait_new, null);
        } else {
            rootView = View.inflate(context, R.layout.live_vote_landscape_new, null);
        }

        rootView.setLayoutParams(params);

        submitButton = (TextView) rootView.findViewById(R.id.live_tx_submit_vote);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Hands over the complete options list, not the adapter's selected subset, so
                    // the receiver must inspect the items itself.
                    listener.onSubmit(options);
                }
            }
        });

        GridView lvVoteOptions = (GridView) rootView.findViewById(R.id.gv_vote_options);

        // The ternary maps a null orientation to HORIZONTAL, so the adapter always receives a
        // non-null value.
        VoteOptionAdapter adapter = new VoteOptionAdapter(context,
                PacketCodec.forVoteType(type), options, orientation == Orientation.VERTICAL ? Orientation.VERTICAL : Orientation.HORIZONTAL);
        if (orientation == Orientation.VERTICAL) {
            // Portrait caps the grid at four columns: six options give 4 columns over 2 rows,
            // while three options give 3 columns. Landscape puts every option on one row.
            lvVoteOptions.setNumColumns(options.size() > 4 ? 4 : options.size());
        } else {
            lvVoteOptions.setNumColumns(options.size());
        }

        adapter.setListener(new VoteOptionAdapter.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(List<AuthToken> selectedOptions) {
                // The selectedOptions argument is ignored; the button state is recomputed from the
                // full options list.
                updateSubmitState(submitButton);
            }
        });
        lvVoteOptions.setAdapter(adapter);

        // Sets the initial state so that options already enabled at build time show an active
        // button before any tap.
        updateSubmitState(submitButton);
        return rootView;
    }

    public View getContentView() {
        return rootView;
    }

    /**
     * Stops at the first option whose isEnabled is true. For [false, true, false] it stops at the
     * second item, and an empty list leaves the button disabled.
     */
    private void updateSubmitState(TextView submitButton) {
        boolean isOptionEnabled = false;
        for (AuthToken option : options) {
            if (option.isEnabled()) {
                isOptionEnabled = true;
                break;
            }
        }

        // Each orientation has its own pair of active and inactive backgrounds, matching the long
        // portrait and short landscape button shapes.
        if (isOptionEnabled) {
            submitButton.setEnabled(true);
            submitButton.setTextColor(Color.parseColor("#CD620B"));
            if (orientation == Orientation.VERTICAL) {
                submitButton.setBackgroundResource(R.drawable.live_vote_button_normal_long);
            } else {
                submitButton.setBackgroundResource(R.drawable.live_vote_button_focused_short);
            }
        } else {
            submitButton.setEnabled(false);
            submitButton.setTextColor(Color.GRAY);
            if (orientation == Orientation.VERTICAL) {
                submitButton.setBackgroundResource(R.drawable.live_vote_button_unfocused_long);
            } else {
                submitButton.setBackgroundResource(R.drawable.live_vote_button_unfocused_short);
            }
        }
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        this.listener = listener;
    }

}
