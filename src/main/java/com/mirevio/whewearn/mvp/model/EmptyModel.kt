package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.mvp.contract.EmptyContract

/**
 * @desc EmptyModel
 */
class EmptyModel : BaseModel(),EmptyContract.Model
