package com.pelteza.bba.utlis;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * Matisse 选图用的图片加载引擎。ImageEngine 没有要实现的方法(选图页不加载缩略图)，这里不用做事。
 */
public class MyGlideEngine implements ImageEngine {
}
