/*
 * Inflates a view binding chosen by reflection from the generic type arguments of an object's
 * superclasses. Starting at the object's own class, it climbs the superclass chain and takes the
 * first class argument that is a ViewBinding. It then calls that class's static
 * inflate(LayoutInflater, ViewGroup, boolean). The receiver form at the end passes this as the
 * owner.
 */
package com.belnolio.comon.ext

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * 用 genericOwner 父类泛型参数里的 ViewBinding 类型生成布局（调用其静态 inflate(LayoutInflater, ViewGroup, boolean)）
 */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> inflateWithGeneric(
    genericOwner: Any,
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean
): VB {
    var clazz: Class<*>? = genericOwner.javaClass
    while (clazz != null) {
        val type = clazz.genericSuperclass
        // A type variable such as DB is not a Class, so a generic base is passed over and the
        // search continues upward. Example: for A extending BaseVmDbFragment<MainVm, MainBinding>,
        // MainVm fails the check and MainBinding is inflated.
        if (type is ParameterizedType) {
            for (argument in type.actualTypeArguments) {
                if (argument is Class<*> && ViewBinding::class.java.isAssignableFrom(argument)) {
                    return argument.getMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.javaPrimitiveType
                    ).invoke(null, inflater, parent, attachToParent) as VB
                }
            }
        }
        clazz = clazz.superclass
    }
    // Reached when no superclass in the chain has a concrete ViewBinding argument.
    throw IllegalArgumentException("${genericOwner.javaClass.name} 的父类泛型参数里没有 ViewBinding")
}

@JvmName("inflateWithGenericOf")
fun <VB : ViewBinding> Any.inflateWithGeneric(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean
): VB = inflateWithGeneric(this, inflater, parent, attachToParent)
