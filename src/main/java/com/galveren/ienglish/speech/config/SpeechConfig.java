package com.galveren.ienglish.speech.config;

public class SpeechConfig {
}
