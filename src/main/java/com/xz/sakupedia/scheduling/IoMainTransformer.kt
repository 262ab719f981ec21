package com.xz.sakupedia.scheduling

// 在 IO 线程订阅，在主线程观察
class IoMainTransformer<T> : SchedulerTransformer<T>(d.a.u.a_2.b(), d.a.n.b.a_2.a())
