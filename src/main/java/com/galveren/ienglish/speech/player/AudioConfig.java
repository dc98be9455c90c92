package com.galveren.ienglish.speech.player;

public class AudioConfig {
}
