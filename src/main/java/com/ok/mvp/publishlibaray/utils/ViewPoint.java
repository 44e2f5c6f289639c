package com.ok.mvp.publishlibaray.utils;

/**
 * 路径上的点，operation 为到达此点的方式（见 ViewPathEvaluator）：0 跳到，1 直线，2 二阶，3 三阶贝塞尔
 */
public class ViewPoint {

    public float x, y;
    //贝塞尔曲线的控制点或终点
    public float x1, y1;
    public float x2, y2;
    public int operation;

    public ViewPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
