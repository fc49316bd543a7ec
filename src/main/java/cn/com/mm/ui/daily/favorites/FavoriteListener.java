/*
 * A marker interface with no methods, held by FavoriteSyncTask as its callback field.
 */
package cn.com.mm.ui.daily.favorites;

interface FavoriteListener
{
}
