package com.dj.conslehome.fragment;

import androidx.fragment.app.Fragment;

/**
 * 第四个导航页, 暂无内容
 */
public class FourFragment extends Fragment {
}
