package com.belnolio.comon.ext

import androidx.annotation.MainThread
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.belnolio.comon.base.BaseApp
import com.belnolio.comon.base.viewmodel.BaseViewModel

import java.lang.reflect.ParameterizedType

/**
 * 反射获取父类的第一个泛型参数类型
 */
fun <VM> getVmClazz(obj: Any): VM {
    // The nearest parameterized superclass is used, so a plain subclass of a generic base (e.g.
    // PaddingToWebViewFragment of WebViewFragment) finds it too. The Type is cast to VM unchecked.
    var type = obj.javaClass.genericSuperclass
    while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
    return type.actualTypeArguments[0] as VM
}

/**
 * 获取 BaseViewModel 以ViewModelProvider类将ViewModel生命周期等同于Application
 */
@MainThread
inline fun <reified VM : BaseViewModel> AppCompatActivity.getAppViewModel(): VM {
    // Every caller gets the same instance, held by the Application-scoped provider.
    if (application is BaseApp) {
        val appViewModelProvider: ViewModelProvider = (application as BaseApp).getAppViewModelProvider()
        return appViewModelProvider.get(
            VM::class.java
        )
    } else {
        throw NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法")
    }
}

@MainThread
inline fun <reified VM : BaseViewModel> Fragment.getAppViewModel(): VM {
    // requireActivity throws IllegalStateException when the fragment is not attached.
    if (requireActivity().application is BaseApp) {
        val appViewModelProvider: ViewModelProvider = (requireActivity().application as BaseApp).getAppViewModelProvider()
        return appViewModelProvider.get(
            VM::class.java
        )
    } else {
        throw NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法")
    }

}
