/*
 * An enumeration with a single constant, REC_VIDEO_CLASSIFY_TYPE.
 */
package com.zenbefen.evterio.base;

public enum TemplateType {
    REC_VIDEO_CLASSIFY_TYPE,
}
