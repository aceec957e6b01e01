/*
 * Fixes the generic body-data response base to carry a SpeakStatusModel payload.
 */
package com.evterio.seedingmaster.model;

import com.zenbefen.evterio.base.model.BaseBodyDataModel;

public class SpeakStatusResult extends BaseBodyDataModel<SpeakStatusModel> {
}
