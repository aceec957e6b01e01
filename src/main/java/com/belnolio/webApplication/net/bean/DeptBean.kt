package com.belnolio.webApplication.net.bean

//所属部门
data class DeptBean(

        var deptName: String = "",  //部门名称
        var deptId: String? = "",  //部门ID
        var isChecked: Boolean = false

)
