/*
 * Shows one vocabulary word either as a picture or as a formatted dictionary entry, with a score
 * badge that starts a recording when tapped. newInstance packs the word, book id and alias into
 * the fragment arguments. onCreateView inflates the layout, and bindViews unpacks those arguments,
 * loads the image and the decrypted entry XML from the book download directory, builds the entry
 * rows through showInfo and draws the badge through refreshScore. Views must be bound before
 * setImageMode or showScore is called, because both touch them directly.
 */
package com.galveren.ienglish.speech.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galveren.flippedjxb.sdk.Help.BitmapHelp;
import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.flippedjxb.utils.FileUtil;
import com.galveren.flippedjxb.utils.FlippedjxbUtils;
import com.galveren.ienglish.speech.R;
import com.galveren.ienglish.speech.model.DictionaryEntry;
import com.galveren.ienglish.speech.model.WordItem;
import com.galveren.ienglish.speech.parser.EntryParser;
import com.galveren.ienglish.book.view.htmltextview.HtmlTextView;

import java.io.File;
import java.util.List;

public class WordFragment extends WordBaseFragment implements View.OnClickListener {
    /**
     * Starts as an empty item and is replaced by the argument copy in bindViews; setImageMode,
     * isRead, showScore, refreshScore and onClick all read or write this instance.
     */
    private WordItem word = new WordItem();
    /**
     * Captured in onCreateView before bindViews runs, because showInfo creates all of its views
     * with it.
     */
    private Context context;

    private CardView cardWordInfo;
    private LinearLayout wordLayout;
    private LinearLayout wordTextLayout;
    private LinearLayout scoreLayout;
    private ImageView wordImage;
    private TextView wordEngView;
    private TextView scoreView;
    private CardView voiceCard;
    /**
     * The book id with every "_G" removed, for example "1024_G" becomes "1024"; it is used in both
     * the image path and the XML path.
     */
    private String bookId3;
    private String aliasName;
    /**
     * Rewritten for each definition in showInfo, so after the loop it reflects only the last
     * definition.
     */
    public boolean hasMeaningText = false;

    /**
     * All three values go in as Serializable entries under fixed keys, and bindViews reads them
     * back under the same keys.
     */
    public static WordFragment newInstance(@NonNull WordItem word, String bookID, String aliasName) {
        Bundle args = new Bundle();
        args.putSerializable("word", word);
        args.putSerializable("bookID", bookID);
        args.putSerializable("aliasName", aliasName);

        WordFragment fragment = new WordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ienglish_word, container, false);
        // Must be set before bindViews, since showInfo builds views from this context.
        context = this.getActivity();
        return bindViews(view);
    }

    /**
     * Finds every view first, because setImageMode, showInfo and refreshScore write to these
     * fields.
     */
    private View bindViews(View view) {
        voiceCard = (CardView) view.findViewById(R.id.cvWorkVoice);
        wordLayout = (LinearLayout) view.findViewById(R.id.llWord);
        wordTextLayout = (LinearLayout) view.findViewById(R.id.llWordText);
        scoreLayout = (LinearLayout) view.findViewById(R.id.llScore);
        wordImage = (ImageView) view.findViewById(R.id.ivWordImg);
        wordEngView = (TextView) view.findViewById(R.id.tvWordEng);
        scoreView = (TextView) view.findViewById(R.id.tvScore);
        cardWordInfo = (CardView) view.findViewById(R.id.cvWordInfo);

        Bundle bundle = getArguments();
        // Without arguments the layout keeps its defaults, refreshScore never runs and the badge
        // gets no click listener.
        if (bundle != null) {
            word = (WordItem) bundle.getSerializable("word");
            bookId3 = bundle.getString("bookID").replace("_G", "");
            aliasName = bundle.getString("aliasName");

            // Runs before the content loads; it also stores the flag back on the deserialized
            // word.
            setImageMode(word.isImageMode());
            wordEngView.setText(word.getWord());

            // The image path joins the SDK save path, c32("bookDown"), c32 of the book id, c16 of
            // the alias and c32 of "data/<alias>/word/img/<word>.jpg". The XML below uses the same
            // path with "xml" and ".xml" in place of "img" and ".jpg".
            BitmapHelp.getBitmapUtils(getActivity()).display(wordImage, SDKClient.getService(FlippedjxbApi.class).getSavePath2() +
                    SDKClient.getService(FlippedjxbApi.class).c32("bookDown") + File.separator +
                    SDKClient.getService(FlippedjxbApi.class).c32(bookId3) + File.separator +
                    SDKClient.getService(FlippedjxbApi.class).c16(aliasName) + File.separator +
                    SDKClient.getService(FlippedjxbApi.class).c32("data/" + aliasName + "/word/img/" + word.getWord() + ".jpg"));

            // Reads the file, decrypts it with decryptText, parses it into a DictionaryEntry and
            // renders it. If any step throws, the stack trace is printed and the text area keeps
            // whatever showInfo had already added.
            try {
                showInfo(EntryParser.parseEntry(SDKClient.getService(FlippedjxbApi.class).decryptText(
                        FileUtil.readFile(SDKClient.getService(FlippedjxbApi.class).getSavePath2() +
                                SDKClient.getService(FlippedjxbApi.class).c32("bookDown") + File.separator +
                                SDKClient.getService(FlippedjxbApi.class).c32(bookId3) + File.separator +
                                SDKClient.getService(FlippedjxbApi.class).c16(aliasName) + File.separator +
                                SDKClient.getService(FlippedjxbApi.class).c32("data/" + aliasName + "/word/xml/" + word.getWord() + ".xml")))));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs even when loading the entry failed, so the badge and its click listener are
            // still set up.
            refreshScore();
        }

        return view;
    }

    /**
     * Appends to wordTextLayout in a fixed order: a header with the entry and a "Definition"
     * label, one horizontal row per definition, then an "Examples" label and one bullet row per
     * example if there are any.
     */
    private void showInfo(DictionaryEntry dictionaryEntry) {

        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams llParams;
        LinearLayout ll;

        // Each "##183;" sequence in the entry text is shown as a hyphen; the same replacement is
        // applied to each meaning below.
        String featureBoxInt = "<div>Feature Box</div>&nbsp;&nbsp;&nbsp;&nbsp;\u2022&nbsp;&nbsp;Entry: " + dictionaryEntry.getEntry().replaceAll("##183;", "-") + "<br>";

        HtmlTextView htmlTextView = new HtmlTextView(context);
        htmlTextView.setTextSize(14);
        htmlTextView.setTextColor(Color.BLACK);
        htmlTextView.setLayoutParams(tvParams);
        htmlTextView.setHtml(featureBoxInt + "<br>" + "Definition", new HtmlTextView.TagHandler());
        wordTextLayout.addView(htmlTextView);

        List<String> examples = dictionaryEntry.getExamples();
        List<DictionaryEntry.Definition> definitions = dictionaryEntry.getDefinitions();
        // Each row holds an optional italic part of speech followed by the meaning; a row is added
        // even when both are empty.
        for (DictionaryEntry.Definition definition : definitions) {
            llParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll = new LinearLayout(context);
            llParams.topMargin = FlippedjxbUtils.dip2px(context, 10);
            ll.setLayoutParams(llParams);
            ll.setOrientation(LinearLayout.HORIZONTAL);

            // Whether this definition has a part of speech decides the meaning's indent below.
            if (!(definition.getPartOfSpeech() == null || "".equals(definition.getPartOfSpeech()))) {
                TextView pos = new HtmlTextView(context);
                pos.setTextSize(14);
                pos.setTextColor(Color.BLACK);
                pos.setLayoutParams(tvParams);
                String postext = "&nbsp;&nbsp;&nbsp;&nbsp;<i>" + definition.getPartOfSpeech() + "</i>&nbsp;&nbsp;";
                ((HtmlTextView) pos).setHtml(postext, new HtmlTextView.TagHandler());
                ll.addView(pos);
                hasMeaningText = true;
            } else {
                hasMeaningText = false;
            }

            if ((definition.getMeaning() == null || "".equals(definition.getMeaning()))) {

            } else {
                String meaning = definition.getMeaning().replaceAll("##183;", "-");

                TextView meaningTextView = new HtmlTextView(context);

                LinearLayout.LayoutParams tvParams1 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // With no part of speech in front of it, the meaning is indented 15dp instead.
                if (!hasMeaningText) {
                    tvParams1.leftMargin = FlippedjxbUtils.dip2px(context, 15);
                }

                meaningTextView.setTextSize(14);
                meaningTextView.setTextColor(Color.BLACK);
                meaningTextView.setLayoutParams(tvParams1);

                ((HtmlTextView) meaningTextView).setHtml(meaning, new HtmlTextView.TagHandler());
                ll.addView(meaningTextView);
            }

            wordTextLayout.addView(ll);
        }


        // only the first definition that has a file path decides the flag
        boolean requestPermission = false;
        // The flag stays false when no definition has a path or when the first file found is
        // missing.
        for (DictionaryEntry.Definition definition : definitions) {
            if (!(definition.getFilePath() == null || "".equals(definition.getFilePath()))) {
                File voiceFile = new File(definition.getFilePath());
                if (voiceFile.exists()) {
                    requestPermission = true;
                }
                break;
            }
        }

        if (examples.size() != 0) {
            TextView examplesLabel = new HtmlTextView(context);
            LinearLayout.LayoutParams tvParams1 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // When the flag is true, the "Examples" label drops its 10dp top margin and keeps only
            // the bottom one.
            if (!requestPermission) {
                tvParams1.topMargin = FlippedjxbUtils.dip2px(context, 10);
            }
            tvParams1.bottomMargin = FlippedjxbUtils.dip2px(context, 10);
            examplesLabel.setTextSize(14);
            examplesLabel.setTextColor(Color.BLACK);
            examplesLabel.setLayoutParams(tvParams1);
            ((HtmlTextView) examplesLabel).setHtml("Examples", new HtmlTextView.TagHandler());
            wordTextLayout.addView(examplesLabel);

            for (String example : examples) {
                LinearLayout.LayoutParams llParams1 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout example_layout = new LinearLayout(context);
                example_layout.setLayoutParams(llParams1);
                example_layout.setOrientation(LinearLayout.HORIZONTAL);


                // "##151;" becomes a spaced em dash and "##176;" a degree sign; both replacements
                // happen before the hyphen replacement below.
                example = example.replaceAll("##151;", " \u2014 ");
                example = example.replaceAll("##176;", "\u00b0");

                TextView bullet = new HtmlTextView(context);
                bullet.setTextSize(14);
                bullet.setTextColor(Color.BLACK);
                bullet.setLayoutParams(tvParams);
                ((HtmlTextView) bullet).setHtml("&nbsp;&nbsp;&nbsp;&nbsp;\u2022&nbsp;&nbsp;", new HtmlTextView.TagHandler());
                example_layout.addView(bullet);


                TextView exampletv = new HtmlTextView(context);
                LinearLayout.LayoutParams tvParams2 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                exampletv.setTextSize(14);
                exampletv.setTextColor(Color.BLACK);
                exampletv.setLayoutParams(tvParams2);
                ((HtmlTextView) exampletv).setHtml(example.replaceAll("-", "\u2014"), new HtmlTextView.TagHandler());
                example_layout.addView(exampletv);

                wordTextLayout.addView(example_layout);
            }

        }
    }

    /**
     * The flag is stored on the word so that isRead returns it. Image mode hides the text area,
     * and text mode hides the image.
     */
    public void setImageMode(boolean isImageMode) {
        word.setImageMode(isImageMode);
        if (isImageMode) {
            wordImage.setVisibility(View.VISIBLE);
            wordTextLayout.setVisibility(View.GONE);
        } else {
            wordImage.setVisibility(View.GONE);
            wordTextLayout.setVisibility(View.VISIBLE);
        }
    }

    public boolean isRead(){
        return word.isImageMode();
    }

    /**
     * Stores the score on the word and redraws the badge, so the new value survives until the next
     * call.
     */
    public void showScore(int score) {
        word.setScore(score);
        refreshScore();
    }

    /**
     * A null score hides the badge and blanks its text. Otherwise the colour is red below 60,
     * green at 80 or above, and blue in between: 59 gives red, 75 gives blue and 80 gives green.
     */
    private void refreshScore() {
        scoreLayout.setVisibility(word.getScore() == null ? View.GONE : View.VISIBLE);
        scoreView.setText(word.getScore() == null ? "" : word.getScore() + "");
        if (word.getScore() != null) {
            int background;
            if (word.getScore() < 60) {
                background = R.drawable.ienglish_fragment_speech_red;
            } else if (word.getScore() >= 80) {
                background = R.drawable.ienglish_fragment_speech_green;
            } else {
                background = R.drawable.ienglish_fragment_speech_blue;
            }
            scoreLayout.setBackgroundResource(background);
        }
        // The listener is set on every refresh, including while the badge is hidden.
        scoreLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.llScore) {
            // The recording path joins the inherited audioCacheDir, c16 of the word's own alias
            // name, "/msc/", the word and ".pcm". It takes the alias from the word rather than
            // from the aliasName field.
            String shortPath = audioCacheDir + SDKClient.getService(FlippedjxbApi.class).c16(word.getAliasName())+"/msc/"+ word.getWord()+".pcm";

            startRecording(shortPath);

        }
    }
}
