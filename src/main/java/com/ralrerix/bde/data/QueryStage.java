/*
 * Orders queries for one stage. The Builder gathers queries as nodes and dependency edges, and
 * build sorts the nodes so each edge's source comes before its target. The constructor then maps
 * each edge to the positions its endpoints hold in that sorted list.
 */
package com.ralrerix.bde.data;

import com.google.common.base.Function;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.ralrerix.bde.query.BigDataQuery;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryStage {
    private final List<BigDataQuery> nodes;
    private final List<EdgeUsingIndex> edges;

    public QueryStage(List<BigDataQuery> nodes, List<Edge> edges) {
        this.nodes = nodes;
        // Lists.transform returns a lazy view, so this mapping runs each time an element of edges
        // is read, not here; an edge with an endpoint missing from nodes fails only then.
        this.edges = Lists.transform(edges, new Function<Edge, EdgeUsingIndex>() {
            @Override
            public EdgeUsingIndex apply(Edge edge) {
                int from = nodes.indexOf(edge.from);
                int to = nodes.indexOf(edge.to);
                // indexOf yields -1 for a query not in nodes, so these checks reject edges whose
                // endpoints are absent from the sorted list.
                Preconditions.checkArgument(from >= 0 && from < nodes.size(), "Invalid from: %s, size: %s", from, nodes.size());
                Preconditions.checkArgument(to >= 0 && to < nodes.size(), "Invalid to: %s, size: %s", to, nodes.size());
                return new EdgeUsingIndex(from, to);
            }
        });
    }

    public void execute() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Positions of an edge's source and target in the stage's sorted node list.
     */
    private static class EdgeUsingIndex {
        private int from;
        private int to;

        public EdgeUsingIndex(int from, int to) {
            this.from = from;
            this.to = to;
        }
    }

    private static class Edge {
        private BigDataQuery from;
        private BigDataQuery to;

        public Edge(BigDataQuery from, BigDataQuery to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class Builder {
        private Builder() {
            nodes = Lists.newArrayList();
            edges = Lists.newArrayList();
        }

        private final List<BigDataQuery> nodes;
        private final List<Edge> edges;

        public void addEdge(BigDataQuery from, BigDataQuery to) {
            edges.add(new Edge(from, to));
            // An endpoint becomes a node only if no equal query is listed yet; addNode below makes
            // no such check.
            if (!nodes.contains(from)) {
                nodes.add(from);
            }
            if (!nodes.contains(to)) {
                nodes.add(to);
            }
        }

        public void addNode(BigDataQuery node) {
            nodes.add(node);
        }

        private Map<BigDataQuery, List<BigDataQuery>> createForwardEdges(List<Edge> edges) {
            // This map's get stores an empty list for a missing key, so lookups never return null
            // and nodes without outgoing edges still get a list.
            Map<BigDataQuery, List<BigDataQuery>> forwardEdges = new HashMap<BigDataQuery, List<BigDataQuery>>() {
                @Override
                public List<BigDataQuery> get(Object key) {
                    Preconditions.checkArgument(key instanceof BigDataQuery, "Require BigDataQuery but was " + key.getClass());
                    if (!containsKey(key)) {
                        put((BigDataQuery) key, Lists.<BigDataQuery>newArrayList());
                    }
                    return super.get(key);
                }
            };
            for (Edge edge : edges) {
                forwardEdges.get(edge.from).add(edge.to);
            }
            return forwardEdges;
        }

        private Map<BigDataQuery, List<BigDataQuery>> createReverseEdges(List<Edge> edges) {
            // Same self-filling map, keyed by target and listing its sources; an empty list means
            // the node has no unplaced predecessor.
            Map<BigDataQuery, List<BigDataQuery>> reverseEdges = new HashMap<BigDataQuery, List<BigDataQuery>>() {
                @Override
                public List<BigDataQuery> get(Object key) {
                    Preconditions.checkArgument(key instanceof BigDataQuery, "Require BigDataQuery but was " + key.getClass());
                    if (!containsKey(key)) {
                        put((BigDataQuery) key, Lists.<BigDataQuery>newArrayList());
                    }
                    return super.get(key);
                }
            };
            for (Edge edge : edges) {
                reverseEdges.get(edge.to).add(edge.from);
            }
            return reverseEdges;
        }

        /**
         * Each pass places every remaining node whose source list is empty and removes it from its
         * successors' lists. Those updates happen during the pass, so with A→B, B→C and nodes [A,
         * B, C] one pass places all three. With nodes [C, B, A] it takes three passes, yet still
         * gives A, B, C. The given list is emptied.
         */
        private List<BigDataQuery> topologicalSort(List<BigDataQuery> nodes, List<Edge> edges) {
            List<BigDataQuery> orderedNodes = Lists.newArrayList();
            Map<BigDataQuery, List<BigDataQuery>> forwardEdges = createForwardEdges(edges);
            Map<BigDataQuery, List<BigDataQuery>> reverseEdges = createReverseEdges(edges);
            while (!nodes.isEmpty()) {
                boolean isAdded = false;
                for (BigDataQuery node : nodes) {
                    if (reverseEdges.get(node).size() == 0) {
                        orderedNodes.add(node);
                        isAdded = true;
                        for (BigDataQuery q : forwardEdges.get(node)) {
                            reverseEdges.get(q).remove(node);
                        }
                        forwardEdges.remove(node);
                    }
                }
                nodes.removeAll(orderedNodes);
                // A pass that places nothing means every remaining node still waits on another, as
                // with A→B and B→A, so the loop could never end.
                if (!isAdded) {
                    throw new IllegalArgumentException("The graph has a cycle");
                }
            }
            return orderedNodes;
        }

        /**
         * The builder's own node list goes to topologicalSort and is emptied there; the edge list
         * is passed on as is.
         */
        public QueryStage build() {
            return new QueryStage(
                    topologicalSort(nodes, edges),
                    edges
            );
        }
    }
}
