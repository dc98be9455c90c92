package com.sybelio.library.engine.voice;

/**
 * Form fields sent with a voice upload for scoring.
 */
public class VoiceScoreRequest {

    private String type;
    private int size;
    private String text;
    private String model;
    private String voiceCoefficient;
    private String voiceType;
    private String expand;

    public void setType(String type) {
        this.type = type;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setVoiceCoefficient(String voiceCoefficient) {
        this.voiceCoefficient = voiceCoefficient;
    }

    public void setVoiceType(String voiceType) {
        this.voiceType = voiceType;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    String[][] fields() {
        return new String[][]{{"type", type}, {"size", String.valueOf(size)}, {"text", text}, {"model", model},
                {"voiceCoefficient", voiceCoefficient}, {"voiceType", voiceType}, {"expand", expand}};
    }
}
