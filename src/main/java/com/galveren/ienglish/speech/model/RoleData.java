package com.galveren.ienglish.speech.model;

public class RoleData {
}
