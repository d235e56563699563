package com.welvavex.yousws.entity

class PictureModel(val path: String)
