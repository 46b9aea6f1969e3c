/*
 * Lists the three member header layouts that GroupsController chooses between.
 */
package com.prinelio.app.layers.presentation.features.basket.v2.groups

enum class GroupMemberHeaderView {
    VIEW1,VIEW2,VIEW3
}
