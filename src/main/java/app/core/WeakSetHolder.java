package app.core;

import java.util.Collections;
import java.util.WeakHashMap;

// -----------------------------------------------------------
// 类：WeakSetHolder
// 功能：静态初始化时创建弱引用集合
// -----------------------------------------------------------
public final class WeakSetHolder {

    static {
        // 创建基于弱引用的集合（未保存）
        Collections.newSetFromMap(new WeakHashMap<>());
    }
}
