package io.github.brarotro.kotoseform

import co.b_2
import yn.d
import yn.d_2

class CustomCondition(
    val tags: d_2<String> = b_2.p,
    val onEval: ((canNotify: Element<*>, form: Form)->Unit)
){
    /**
     * Lets callers pass tags as a plain array instead of d_2.
     */
    constructor(tags: Array<String>, onEval: ((canNotify: Element<*>, form: Form)->Unit)): this(
        tags = tags.asList().d(),
        onEval = onEval
    )
}
