package com.belritix.afc.Mvp.View;

//主页
public interface MainFragmentView {
}
