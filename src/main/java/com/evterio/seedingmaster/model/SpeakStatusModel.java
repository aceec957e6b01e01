package com.evterio.seedingmaster.model;

/**
 * Whether the user may speak.
 */
public class SpeakStatusModel {
}
