/*
 * Shows a single intro text, passed in under the "intro" argument, in a TextView.
 */
package com.evterio.news.page.persontopic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evterio.news.R;

public class PersonTopicIntroFragment extends Fragment {

    private TextView tvContent;

    public static PersonTopicIntroFragment newInstance(String intro) {
        Bundle bundle = new Bundle();
        // The "intro" key must match the one read in initView.
        bundle.putString("intro", intro);
        PersonTopicIntroFragment fragment = new PersonTopicIntroFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_person_topic_intro, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tvContent = view.findViewById(R.id.tv_person_topic_intro);
        // A missing argument gives null, and TextView shows that as empty text.
        String content = getArguments().getString("intro");
        tvContent.setText(content);

    }
}
