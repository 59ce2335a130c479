package com.obnoro.backstagemanager.widget.piechat;

/**
 * Baseclass of all Renderers.
 */
public abstract class Renderer {

    /**
     * the component that handles the drawing area of the chart and it's offsets
     */
    protected ViewPortHandler mViewPortHandler;

    /**
     * Subclasses share this viewport handler; the reference is stored as given.
     */
    public Renderer(ViewPortHandler viewPortHandler) {
        this.mViewPortHandler = viewPortHandler;
    }
}
