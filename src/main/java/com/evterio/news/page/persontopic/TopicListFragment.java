package com.evterio.news.page.persontopic;

import android.os.Bundle;

import com.evterio.frequencyroom.livelist.ui.LiveTopicListFragment;

/**
 * The articles of a topic (special) or of one of its sub-topics: the special's document list,
 * as the audio-visual tab's topic list shows it.
 */
public class TopicListFragment extends LiveTopicListFragment {

    /**
     * topicId: the special or sub-topic whose documents are listed (companyId, isTotal, fromTab
     * and position say where the list stands; the special's id alone selects its documents).
     */
    public static TopicListFragment newInstance(String topicId, String companyId, boolean isTotal, boolean fromTab, int position) {
        TopicListFragment fragment = new TopicListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TOPIC_ID", topicId);
        bundle.putString("COMPANY_ID", companyId);
        bundle.putBoolean("IS_TOTAL", isTotal);
        bundle.putBoolean("FROM_TAB", fromTab);
        bundle.putInt("POSITION", position);
        fragment.setArguments(bundle);
        return fragment;
    }
}
