package com.mirevio.whewearn.bean

class ResultData {

    /**
     * list may be null, so readers must check it before using a page.
     */
    data class CommentListResult(
        val count: Int,
        val list: MutableList<CommentBean>?,// 一页的一个评论列表
        val pages: Int
    )

    data class CommentBean(
        val content: String,
        val head_img: String,
        val id: Int,
        val updatetime: String,
        val user_name: String
    )

    /**
     * Nested list: each element is a VideoDataSubList, which holds VideoDataSubListItem entries.
     */
    class VideoData : ArrayList<VideoDataSubList>()

    class VideoDataSubList : ArrayList<VideoDataSubListItem>()

    class VideoAudioBean : ArrayList<VideoAudioBeanItem>()

    data class VideoDataSubListItem(
        val img: String,
        val info: String,
        val type: String,
        val type_name: String
    )

}
