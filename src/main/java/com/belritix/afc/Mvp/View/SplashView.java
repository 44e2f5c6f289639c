package com.belritix.afc.Mvp.View;

//启动页
public interface SplashView {
}
