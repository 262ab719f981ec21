package com.xz.sakupedia.mvp.model.bean

/*预算周期列表项*/
//{
//"item": [
//{"item_id": 1, "item_name": "每天"},
//{"item_id": 2, "item_name": "每周"},
//{"item_id": 3, "item_name": "每月"},
//{"item_id": 4, "item_name": "每年"}
//]
//}
class CycleListBean(
    val item_id: Int,
    val item_name: String
) {}
