package com.xz.sakupedia.scheduling

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

// 在 IO 线程订阅，在主线程观察
class IoMainTransformer<T> : SchedulerTransformer<T>(Schedulers.io(), AndroidSchedulers.mainThread())
