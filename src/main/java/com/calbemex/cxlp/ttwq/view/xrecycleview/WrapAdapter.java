/*
 * Shows an inner adapter's items between header and footer views, so one list holds all three.
 * Outer positions run headers first, then the inner items shifted by the header count, then
 * footers at the end; each method maps a position to one of these ranges before acting. View types
 * carry that mapping to onCreateViewHolder: headers get -5 minus their position, footers -3, inner
 * items keep their own types. innerObserver passes the inner adapter's changes on with shifted
 * positions while this adapter is observed.
 */
package com.calbemex.cxlp.ttwq.view.xrecycleview;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Wraps an adapter and adds header and footer views around its items.
 */

public class WrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null; counts, ids, types and binding then treat the inner part as empty.
     */
    public RecyclerView.Adapter innerAdapter;
    /**
     * Header views keyed by position from 0, since onCreateViewHolder looks a header up by the key
     * its view type encodes.
     */
    public SparseArray<View> headerViews;
    /**
     * Each footer position is given the view stored under key 0.
     */
    public SparseArray<View> footerViews;

    public WrapAdapter(SparseArray<View> headers, SparseArray<View> footers, RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        this.headerViews = headers;
        this.footerViews = footers;
    }

    public boolean isFooterPosition(int position) {
        // With 2 headers, 10 items and 1 footer the count is 13, so only position 12 is a footer.
        return position < getItemCount() && position >= (getItemCount() - footerViews.size());
    }

    public boolean isHeaderPosition(int position) {
        return position < headerViews.size() && position >= 0;
    }

    /**
     * 获取实际的ItemCount
     */
    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + (innerAdapter != null ? innerAdapter.getItemCount() : 0);
    }


    @Override
    public long getItemId(int position) {
        if (innerAdapter != null) {
            // Header and footer positions fall outside the inner range and get NO_ID.
            if (position >= getHeaderCount()) {
                int adjPosition = position - getHeaderCount();
                int adapterCount;
                adapterCount = innerAdapter.getItemCount();
                if (adjPosition < adapterCount) {
                    return innerAdapter.getItemId(adjPosition);
                }
            }
        }
        return RecyclerView.NO_ID;
    }

    @Override
    public int getItemViewType(int position) {

        // Each header gets its own type, -5 less its key, so the refresh header at position 0 is
        // -5 and a holder made again after recycling still finds its view. The inner adapter's
        // view types must avoid -3 and below.
        if (isRefreshHeaderPosition(position)) {
            return -5;
        } else if (isHeaderPosition(position)) {
            return -5 - position;
        } else if (isFooterPosition(position)) {
            return -3;
        }

        // Reached only by positions past the headers and before the footers; when no inner adapter
        // can supply a type, the result is 0.
        int adjPosition = position - getHeaderCount();
        int adapterCount;
        if (innerAdapter != null) {
            adapterCount = innerAdapter.getItemCount();
            if (adjPosition < adapterCount) {
                return innerAdapter.getItemViewType(adjPosition);
            }
        }
        return 0;
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public boolean isRefreshHeaderPosition(int position) {
        // True for position 0 however many headers exist, so key 0 of headerViews must hold a
        // view.
        return position == 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // In a grid each header and footer takes the whole row, and each inner item one span.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (isHeaderPosition(position) || isFooterPosition(position)) ?
                            gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header views arrive ready-made and are not bound; footers fail the range check below and
        // are skipped too.
        if (isHeaderPosition(position)) {
            return;
        }
        int adjPosition = position - getHeaderCount();
        if (innerAdapter != null) {
            int adapterCount = innerAdapter.getItemCount();
            if (adjPosition < adapterCount) {
                innerAdapter.onBindViewHolder(holder, adjPosition);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Decodes the header type back to its key: type -7 gives key 2, the header at position 2.
        if (viewType <= -5) {
            return new SimpleViewHolder(headerViews.get(-5 - viewType));
        } else if (viewType == -3) {
            return new SimpleViewHolder(footerViews.get(0));
        }

        // Any other type belongs to the inner adapter, which builds its own holder.
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }
    /**
     * Holder with no bound data, used only to place a header or footer view.
     */
    public class SimpleViewHolder extends RecyclerView.ViewHolder {
        public SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // Only make header and footer stagger lines
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Staggered grids have no span lookup, so headers and footers are made full-span when
        // their view attaches.
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && (isHeaderPosition(holder.getLayoutPosition())
                || isFooterPosition(holder.getLayoutPosition()))) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    /**
     * Hands the inner adapter's change notifications on to the list, with positions offset by the
     * header count.
     */
    public final RecyclerView.AdapterDataObserver innerObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            // Inner positions shift by the header count: with 2 headers an inner change at 0 is
            // reported at 2.
            notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyItemMoved(fromPosition + getHeaderCount(), toPosition + getHeaderCount());
        }
    };

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // The list observes this adapter, and this adapter observes the inner one while anything
        // observes it.
        if (innerAdapter != null && !hasObservers()) {
            innerAdapter.registerAdapterDataObserver(innerObserver);
        }
        super.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        // Checked after super removes the observer, so innerObserver is dropped only when the last
        // one leaves.
        if (innerAdapter != null && !hasObservers()) {
            innerAdapter.unregisterAdapterDataObserver(innerObserver);
        }
    }
}
