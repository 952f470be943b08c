// Stand-in for com.zhihu.matisse.engine.impl.GlideEngine (Matisse image picker): the thumbnail loader
// of Matisse's own grid. This stand-in picks through the system's picker, which draws its own
// thumbnails, so the engine has nothing to load.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
