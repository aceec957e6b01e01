/*
 * Binds BaseBodyDataModel's data type to NoteList and adds no members.
 */
package com.evterio.ugc.model;

import com.zenbefen.evterio.base.model.BaseBodyDataModel;

public class NotesResult extends BaseBodyDataModel<NoteList> {

}
