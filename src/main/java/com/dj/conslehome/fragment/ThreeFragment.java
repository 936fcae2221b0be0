package com.dj.conslehome.fragment;

import androidx.fragment.app.Fragment;

/**
 * 第三个导航页, 暂无内容
 */
public class ThreeFragment extends Fragment {
}
