package app.registry

/**
 * 组件实例及其工厂的注册表
 */
object ComponentRegistry {

    /**
     * Both maps are keyed by cc.b_2; values may be null.
     */
    val instances = HashMap<cc.b_2<*>, Any?>()
    val factories = HashMap<cc.b_2<*>, (() -> Any)?>()
}
