/*
 * Callback interface that receives a LoadResult through its single onResult method.
 */
package app.ui;

public interface ResultCallback
{
    void onResult( LoadResult result);
}
